{"book3": [{"chapter_name": "Chapter 1"}, {"chapter_name": "Chapter 2"}]}
