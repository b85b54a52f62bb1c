/*
 * Fills the launcher layout's two LinearLayouts with buttons when the screen is created. Each
 * entry in books gets a button that starts Chapter_view with its key under "book", and each entry
 * in subjects gets one that starts Past_paper_main with its name under "subject_name".
 */
package com.pelleNo.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: one button for each book that Chapter_view shows and one for each past-paper
 * subject that Past_paper_main shows.
 */
public class home extends AppCompatActivity {

    // The keys that Chapter_view's switch handles, with their titles.
    protected static final String[] books = {"Book1", "Book3", "Verb", "Bio", "Computer", "urdu",
            "physics", "math", "chemistry", "Islamiyat"};
    /**
     * Matched to books by index: onCreate reads book_titles[i] for every i below books.length, so
     * a shorter array throws ArrayIndexOutOfBoundsException.
     */
    protected static final int[] book_titles = {R.string.book1, R.string.book3, R.string.verb,
            R.string.biology, R.string.computer, R.string.urdu, R.string.physics, R.string.math,
            R.string.chemistry, R.string.islamiyat};
    /**
     * Each name is both the button's label and the extra value sent with it.
     */
    protected static final String[] subjects = {"English", "Urdu", "Islamiyat", "Biology", "Physics",
            "Chemistry", "Math", "Computer"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which return null until the layout is inflated.
        setContentView(R.layout.activity_home);

        LinearLayout book_list = findViewById(R.id.books);
        for (int i = 0; i < books.length; i++)
            addButton(book_list, getString(book_titles[i]), Chapter_view.class, "book", books[i]);

        LinearLayout paper_list = findViewById(R.id.past_papers);
        for (String subject : subjects)
            addButton(paper_list, subject, Past_paper_main.class, "subject_name", subject);
    }

    private void addButton(LinearLayout list, String title, final Class<?> screen, final String key, final String value) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses home.this because a plain this here is the listener; screen, key and value
                // are captured from addButton's parameters.
                Intent intent = new Intent(home.this, screen);
                intent.putExtra(key, value);
                startActivity(intent);
            }
        });
        list.addView(button);
    }
}
