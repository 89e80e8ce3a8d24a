package warm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.app.Application;
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WarmTest {
    @Test public void warm() { android.util.Log.i("w", "x"); }
}
