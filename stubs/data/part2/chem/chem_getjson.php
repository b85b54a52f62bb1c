{"chemistry": [{"chapter_name": "Periodic Table"}, {"chapter_name": "Hydrogen"}]}
