// Stand-in for the Android support library's AppCompatActivity (not served by any registry here):
// a FragmentActivity whose support action bar hands on to the framework's action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
