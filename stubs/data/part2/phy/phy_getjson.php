{"physics": [{"chapter_name": "Electrostatics"}, {"chapter_name": "Current Electricity"}]}
