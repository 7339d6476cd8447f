// Stand-in for the Android support library's deprecated ActionBarActivity (not served by any registry here).
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
