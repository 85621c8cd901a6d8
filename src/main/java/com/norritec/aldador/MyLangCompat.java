package com.norritec.aldador;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the app's screens.
 */
public class MyLangCompat extends AppCompatActivity {
}
