// Stand-in for the Android support library's FragmentActivity (not served by any registry here):
// hands on to the framework Activity, and creates the fragments named by <fragment> tags.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final FragmentManager mFragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragmentManager;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        Fragment fragment;
        try {
            // This stub reads only android:name, while the support library also accepts a class
            // attribute and a tag, and rejects a fragment tag with neither id nor tag.
            fragment = (Fragment) Class.forName(attrs.getAttributeValue(ANDROID_NS, "name")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create fragment " + attrs.getAttributeValue(ANDROID_NS, "name"), e);
        }
        View view = fragment.attachAndCreateView(this, (ViewGroup) parent);
        view.setId(id);
        mFragmentManager.put(id, fragment);
        return view;
    }
}
