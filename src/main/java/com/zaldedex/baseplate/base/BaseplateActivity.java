/*
 * Abstract AppCompat activity base that gives subclasses a view null check.
 */
package com.zaldedex.baseplate.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

public abstract class BaseplateActivity extends AppCompatActivity {

    /**
     * Throws a NullPointerException as soon as a looked-up view is missing.
     */
    protected void checkView(View view) {
        if (view == null) {
            throw new NullPointerException("View is null " + view);
        }
    }
}
