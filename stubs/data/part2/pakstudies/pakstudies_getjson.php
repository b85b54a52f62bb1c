{"islamiyat": [{"chapter_name": "Nazriya-e-Pakistan"}, {"chapter_name": "Qiyam-e-Pakistan"}]}
