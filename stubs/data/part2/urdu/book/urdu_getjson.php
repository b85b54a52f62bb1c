{"urdu": [{"chapter_name": "Hamd"}, {"chapter_name": "Naat"}]}
