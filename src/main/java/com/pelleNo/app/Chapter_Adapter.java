/*
 * Turns a list of chapter titles into clickable RecyclerView rows. The book key passed at
 * construction picks the row layout and typeface: "islamiyat" and "urdu" get chapter_design2 and
 * nastaleeqFont, and every other key gets chapter_design. Tapping a row opens web_view with the
 * book key and that row's title as extras.
 */
package com.pelleNo.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Chapter_Adapter extends RecyclerView.Adapter<Chapter_Adapter.ChapterViewHolder> {
    /**
     * Kept by reference, not copied, so getItemCount and onBindViewHolder read the caller's own
     * list.
     */
    private List<Chapter_model> chapterList;
    private Context context;
    /**
     * Book key that picks the layout and font and is sent as the "booknamee" extra. It must be
     * non-null, since equals is called on it.
     */
    private String chapter_object;
    private Typeface nastaleeqFont;


    public  Chapter_Adapter(Context context,List<Chapter_model> listdata,String chapter_object,Typeface nastaleeqFont) {
        this.chapterList=listdata;
        this.context=context;
        this.chapter_object=chapter_object;
        this.nastaleeqFont=nastaleeqFont;
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(context);
        View view;
        if(chapter_object.equals("islamiyat")||chapter_object.equals("urdu"))
            view =inflater.inflate(R.layout.chapter_design2,null);
        else
            view=inflater.inflate(R.layout.chapter_design,null);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChapterViewHolder holder, int position) {
        final Chapter_model model=chapterList.get(position);
            // nastaleeqFont is applied only for these two books; other rows keep the layout's own font.
            if(chapter_object.equals("islamiyat")||chapter_object.equals("urdu"))
                holder.chaptername.setTypeface(nastaleeqFont);
            holder.chaptername.setText(model.getChapter());
            // Storing the title on the holder lets the click listener read the title the holder
            // shows at tap time, which changes as holders are recycled and rebound.
            holder.chapter_name = model.getChapter();

        // Each bind sets a new listener, replacing the one left from the holder's previous
        // position.
        holder.chaptername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,web_view.class);

                intent.putExtra("booknamee",chapter_object);
                intent.putExtra("chapter_nam",holder.chapter_name);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder{
        TextView chaptername;
        String chapter_name;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            chaptername=itemView.findViewById(R.id.chapterss);

        }
    }
}
