{"math": [{"chapter_name": "Functions"}, {"chapter_name": "Limits"}]}
