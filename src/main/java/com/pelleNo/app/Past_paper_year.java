/*
 * A fragment that walks the user through three choices for one subject and year: first a board,
 * then subjective or objective, then part 1 or part 2. Year and subject come from the arguments
 * the host sets. Each click handler stores one choice in a field, restyles the tapped row, shows
 * the next row and hides the alternatives. Tapping a part calls setintent, which sends all five
 * fields to Pastpaper_view.
 */
package com.pelleNo.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Past_paper_year extends Fragment {

    /**
     * Subject and year come from the arguments. type, group_type and board are filled in by
     * clicks.
     */
    protected String pastpaper_subject;
    protected String year;
    /**
     * Either Subjective or Objective. The board rows set it, and the subjective and objective rows
     * overwrite it.
     */
    protected String type;
    protected String group_type;
    protected String board;
    protected RelativeLayout subjective,objective,lahore_board,gujrawala_board,part1,part2;
    protected TextView lahore_board_t,gujrawala_board_t,subjective_T,objective_t,part1_t,part2_t;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_past_paper_year, container, false);
        // A fragment created without setArguments gets null here, and the next line would throw.
        // setfragment in the host sets these arguments.
        Bundle bundle = this.getArguments();
        year= bundle.getString("year");
        pastpaper_subject=bundle.getString("paper_subject");

        lahore_board_t=v.findViewById(R.id.Lahore_t);
        gujrawala_board_t=v.findViewById(R.id.Gujranwala_t);
        subjective_T=v.findViewById(R.id.subjective_t);
        objective_t=v.findViewById(R.id.objective_t);
        part1_t=v.findViewById(R.id.prt1);
        part2_t=v.findViewById(R.id.prt2);



        lahore_board=v.findViewById(R.id.lahore_R);
        gujrawala_board=v.findViewById(R.id.Gujranwala_R);
        subjective=v.findViewById(R.id.subjective);
        // The later steps start hidden, so only the two board rows are visible at first.
        subjective.setVisibility(View.GONE);
        objective=v.findViewById(R.id.objective);
        objective.setVisibility(View.GONE);
        part1=v.findViewById(R.id.part1);
        part2=v.findViewById(R.id.part2);
        part1.setVisibility(View.GONE);
        part2.setVisibility(View.GONE);


        // Choosing this board marks it as selected (white background, green 24sp label) and shows
        // the subjective and objective rows in their unselected style. It also hides the other
        // board and hides the part rows again after any earlier pass.
        lahore_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="Subjective";
                subjective.setVisibility(View.VISIBLE);
                objective.setVisibility(View.VISIBLE);
                lahore_board.setBackgroundColor(getResources().getColor(R.color.white));
                lahore_board_t.setTextSize(24);
                lahore_board_t.setTextColor(getResources().getColor(R.color.Green));
                subjective.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                subjective_T.setTextSize(30);
                subjective_T.setTextColor(getResources().getColor(R.color.white));
                objective.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                objective_t.setTextSize(30);
                objective_t.setTextColor(getResources().getColor(R.color.white));
                board="Lahore Board";
                part1.setVisibility(View.GONE);
                part2.setVisibility(View.GONE);
                gujrawala_board.setVisibility(View.GONE);
            }
        });


        // Mirrors the Lahore handler for the other board. The type set here holds only until a
        // subjective or objective row is tapped.
        gujrawala_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="Objective";
                subjective.setVisibility(View.VISIBLE);
                objective.setVisibility(View.VISIBLE);
                gujrawala_board.setBackgroundColor(getResources().getColor(R.color.white));
                gujrawala_board_t.setTextSize(24);
                gujrawala_board_t.setTextColor(getResources().getColor(R.color.Green));
                board="Gujranwala Board";
                subjective.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                subjective_T.setTextSize(30);
                subjective_T.setTextColor(getResources().getColor(R.color.white));
                objective.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                objective_t.setTextSize(30);
                objective_t.setTextColor(getResources().getColor(R.color.white));
                part1.setVisibility(View.GONE);
                part2.setVisibility(View.GONE);
                lahore_board.setVisibility(View.GONE);
            }
        });

        // Choosing subjective highlights it, hides objective and shows the part rows. The type set
        // here is the one setintent sends.
        subjective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="Subjective";
                part1.setVisibility(View.VISIBLE);
                part2.setVisibility(View.VISIBLE);
                subjective.setBackgroundColor(getResources().getColor(R.color.white));
                subjective_T.setTextSize(22);
                subjective_T.setTextColor(getResources().getColor(R.color.Green));
                objective.setVisibility(View.GONE);

            }
        });


        // Mirrors the subjective handler: objective stays and is highlighted, and subjective is
        // hidden.
        objective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="Objective";
                part1.setVisibility(View.VISIBLE);
                part2.setVisibility(View.VISIBLE);
                objective.setBackgroundColor(getResources().getColor(R.color.white));
                objective_t.setTextSize(22);
                objective_t.setTextColor(getResources().getColor(R.color.Green));
                subjective.setVisibility(View.GONE);
            }
        });




      // group_type becomes "1" or "2", and setintent then opens the viewer with every choice made
      // so far.
      part1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              group_type="1";
              setintent();
          }
      });

        part2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                group_type="2";
                setintent();
            }
        });

        return v;
    }

    /**
     * Sends the five choices as string extras under the keys Pastpaper_view reads. The part rows
     * only become visible after a board and a type row have been tapped.
     */
    private void setintent()
    {
        Intent intent= new Intent(getContext(), Pastpaper_view.class);
        intent.putExtra("past_paper_subject",pastpaper_subject);
        intent.putExtra("past_year",year);
        intent.putExtra("past_paper_type",type);
        intent.putExtra("group_type",group_type);
        intent.putExtra("board",board);
        startActivity(intent);
    }

}
