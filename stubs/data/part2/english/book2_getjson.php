{"book2": [{"chapter_name": "Lesson 1"}, {"chapter_name": "Lesson 2"}]}
