{"bio": [{"chapter_name": "Gaseous Exchange"}, {"chapter_name": "Homeostasis"}]}
