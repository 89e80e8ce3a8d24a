package es.dorbelor.app.GUI.Secciones;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import es.dorbelor.app.GUI.Secciones.Servicios.BaseContainerFragment;
import es.dorbelor.app.R;

/** TEMPORARY plain host of one container tab, as MainActivity hosts it (toolbar menu, Back). */
public class HostActivity extends AppCompatActivity {
    static Class<? extends BaseContainerFragment> tabClass;
    BaseContainerFragment tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        root.addView(toolbar);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.viewpager);
        root.addView(frame, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        setSupportActionBar(toolbar);
        try {
            tab = tabClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.viewpager, tab).commitNow();
        tab.onTabSelected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        if (!tab.popFragment()) finish();
    }
}
