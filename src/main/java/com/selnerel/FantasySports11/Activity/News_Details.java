package com.selnerel.FantasySports11.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class News_Details extends AppCompatActivity {
}
