package com.norritec.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import lb.FocusListener;

import mb.KbLayoutRes;

import mb.KbViewIds;

/**
 * An on-screen keypad for octal input: digits 0–7, space, backspace and clear. It writes into the
 * EditText given to setEditText through that view's InputConnection, and it shows or hides itself
 * as that EditText gains or loses focus.
 */
public class KbOct extends LinearLayout implements View.OnClickListener {

    EditText editText;
    ImageButton spaceButton;
    ImageButton backspaceButton;
    ImageButton clearButton;
    Button digit0Button;
    Button digit1Button;
    Button digit2Button;
    Button digit3Button;
    Button digit4Button;
    Button digit5Button;
    Button digit6Button;
    Button digit7Button;
    private InputConnection inputConnection;

    private FocusListener focusListener;  // Interface listener

    public KbOct(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public KbOct(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot true so the keypad buttons become children of this view,
        // which getViews relies on when it looks them up with findViewById.
        inflater.inflate(KbLayoutRes.kb_oct, this, true);
        getViews();
    }

    // Sets the InputConnection that handles sending characters and backspaces,
    // etc
    private void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }

    public void slideOut() {
        int height = this.getHeight();
        // Moves from the resting position down by one full view height. If the view has not been
        // laid out yet, the height is 0 and nothing visibly moves.
        Animation slideAnimation = new TranslateAnimation(0, 0, 0, height);
        slideAnimation.setDuration(500);

        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        startAnimation(slideAnimation);
    }

    public void sendBackspace() {
        // send the backspace character to the InputConnection's target
        // application
        inputConnection.sendKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_DEL));
        // A press (0, ACTION_DOWN) followed by a release (1, ACTION_UP), so the target sees one
        // complete key stroke.
        inputConnection.sendKeyEvent(new KeyEvent(1, KeyEvent.KEYCODE_DEL));
    }

    public void clearEditFocus() {
        editText.clearFocus();
    }

    public void typeText(String data) {
        // don't proceed if the inputConnection is null
        if (inputConnection == null) {
            return;
        }

        // A cursor position of 1 puts the cursor after the committed text, so successive digits
        // append in typing order.
        inputConnection.commitText(data, 1);
    }

    public void typeSpace() {
        // don't proceed if the inputConnection is null
        if (inputConnection == null) {
            return;
        }

        inputConnection.commitText(" ", 1);
    }

    /**
     * Must run after inflation, since every button is looked up in the inflated layout. Both
     * constructors call it from inflateLayout.
     */
    public void getViews() {
        digit0Button = (Button) findViewById(KbViewIds.btn_0);
        digit1Button = (Button) findViewById(KbViewIds.btn_1);
        digit2Button = (Button) findViewById(KbViewIds.btn_2);
        digit3Button = (Button) findViewById(KbViewIds.btn_3);
        digit4Button = (Button) findViewById(KbViewIds.btn_4);
        digit5Button = (Button) findViewById(KbViewIds.btn_5);
        digit6Button = (Button) findViewById(KbViewIds.btn_6);
        digit7Button = (Button) findViewById(KbViewIds.btn_7);

        backspaceButton = (ImageButton) findViewById(KbViewIds.btn_backspace);
        clearButton = (ImageButton) findViewById(KbViewIds.btn_clear);
        digit0Button.setOnClickListener(this);
        digit1Button.setOnClickListener(this);
        digit2Button.setOnClickListener(this);
        digit3Button.setOnClickListener(this);
        digit4Button.setOnClickListener(this);
        digit5Button.setOnClickListener(this);
        digit6Button.setOnClickListener(this);
        digit7Button.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        spaceButton =  (ImageButton) findViewById(KbViewIds.btn_space);
        spaceButton.setOnClickListener(this);
    }

    public void slideIn() {
        int height = this.getHeight();
        // The reverse of slideOut: starts one height below the resting position and moves up into
        // place.
        Animation slideAnimation = new TranslateAnimation(0, 0, height, 0);
        slideAnimation.setDuration(500);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        startAnimation(slideAnimation);
    }

    @Override
    public void onClick(View view) {
        // Each button matches at most one field, so only one branch runs per click.
        if (view == digit0Button) {
            typeText("0");
        }
        if (view == digit1Button) {
            typeText("1");
        }
        if (view == digit2Button) {
            typeText("2");
        }
        if (view == digit3Button) {
            typeText("3");
        }
        if (view == digit4Button) {
            typeText("4");
        }
        if (view == digit5Button) {
            typeText("5");
        }
        if (view == digit6Button) {
            typeText("6");
        }
        if (view == digit7Button) {
            typeText("7");
        }
        if (view == backspaceButton) {
            sendBackspace();
        }
        if (view == clearButton) {
            // Clear only removes focus from the EditText and leaves its text alone. Losing focus
            // then runs the hide path in the focus listener.
            clearEditFocus();
        }
        if (view == spaceButton) {
            typeSpace();
        }
    }

    public void setEditText(EditText edittext) {
        this.editText = edittext;
        // Stops the system soft keyboard from opening on focus, so this keypad is the only input.
        editText.setShowSoftInputOnFocus(false);
        // Create a InputConnection for this edit text
        InputConnection ic = edittext.onCreateInputConnection(new EditorInfo());
        setInputConnection(ic);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The listener is optional and is told about focus before the keypad is made
                    // visible.
                    if (focusListener != null)
                        focusListener.onFocused();

                    KbOct.this.setVisibility(View.VISIBLE);
                    slideIn();
                } else {
                    slideOut();
                    KbOct.this.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setOnFocusListener(FocusListener listener) {
        this.focusListener = listener;
    }
}
