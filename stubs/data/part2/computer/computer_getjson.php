{"computer": [{"chapter_name": "Data Basics"}, {"chapter_name": "Networks"}]}
