package com.valraren.tda.components.complaints.fragments
