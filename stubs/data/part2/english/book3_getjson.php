{"Grammar": [{"chapter_name": "Tenses"}, {"chapter_name": "Voice"}]}
