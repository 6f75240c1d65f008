// Stand-in for the maker's library class com.weldanor.utils.user_interface.NavigateActivity (base
// of LepYearsActivity), written from its callers.
package com.weldanor.utils.user_interface;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.weldanor.lep.R;
import com.weldanor.utils.Utils;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

/**
 * A drawer menu and the screens (fragments). On a phone one pane with a back stack; on a tablet
 * each NavigationLevel has its own pane (content, content2, content3), side by side. Each back
 * stack entry is named after the level it was opened at.
 */
public abstract class NavigateActivity extends AppCompatActivity {
    private static final int[] SECTIONS = {R.id.content, R.id.content2, R.id.content3};
    private DrawerLayout drawerLayout;
    private ViewGroup drawer;
    private DrawerArrowDrawable navigationIcon;
    private boolean navigationAsArrow;

    protected abstract BaseFragment getStartFragment();

    protected abstract View getMenuView(LayoutInflater inflater, ViewGroup container, boolean isSmallVersion);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawer = findViewById(R.id.navigation_drawer);
        drawer.addView(getMenuView(getLayoutInflater(), drawer, false));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            navigationIcon = new DrawerArrowDrawable(actionBar.getThemedContext());
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(navigationIcon);
        }
        // The home button opens the menu itself while it shows no arrow; as an arrow it is a menu
        // item that the activity routes (onOptionsItemSelected).
        Toolbar bar = findViewById(androidx.appcompat.R.id.action_bar);
        if (bar != null) {
            MenuItem home = new ActionMenuItem(this, 0, android.R.id.home, 0, 0, null);
            bar.setNavigationOnClickListener(v -> {
                if (navigationAsArrow) {
                    onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, home);
                } else {
                    toggleMenu();
                }
            });
        }
        getSupportFragmentManager().addOnBackStackChangedListener(() -> hideInvisibleSections(currentLevel()));
    }

    /** The first screen is made once the subclass's onCreate has run (it loads what that screen shows). */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            navigate(getStartFragment(), NavigationLevel.FIRST);
        } else {
            hideInvisibleSections(currentLevel());
        }
    }

    /**
     * Shows the screen at the level. FIRST starts anew (clears the back stack); the deeper levels
     * can be gone back from. On a tablet the panes past the level are emptied and hidden, and the
     * ones before it are paused, so the deepest screen is the resumed one, again after going back.
     */
    public void navigate(BaseFragment fragment, NavigationLevel level) {
        FragmentManager manager = getSupportFragmentManager();
        boolean tablet = Utils.isTablet(this);
        if (level == NavigationLevel.FIRST) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = manager.beginTransaction()
                .replace(tablet ? SECTIONS[level.ordinal()] : R.id.content, fragment);
        if (tablet) {
            for (int i = 0; i < SECTIONS.length; i++) {
                Fragment other = fragmentIn(SECTIONS[i]);
                if (other != null && i > level.ordinal()) {
                    transaction.remove(other);
                } else if (other != null && i < level.ordinal()) {
                    transaction.setMaxLifecycle(other, Lifecycle.State.STARTED);
                }
            }
        }
        if (level != NavigationLevel.FIRST) {
            transaction.addToBackStack(level.name());
        }
        transaction.commit();
        hideInvisibleSections(level);
    }

    /** Goes back out of the level: drops the newest screens opened at this level or deeper. */
    public void backToLevel(NavigationLevel level) {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        int first = count;
        while (first > 0 && levelOf(manager.getBackStackEntryAt(first - 1)).compareTo(level) >= 0) {
            first--;
        }
        if (first < count) {
            manager.popBackStack(manager.getBackStackEntryAt(first).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Tablet panes past the level are hidden; the ones up to it are shown. */
    public void hideInvisibleSections(NavigationLevel level) {
        for (int i = 1; i < SECTIONS.length; i++) {
            View section = findViewById(SECTIONS[i]);
            if (section != null) {
                section.setVisibility(i <= level.ordinal() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(drawer);
    }

    /** true: the home button shows an arrow and goes back; false: it shows and opens the menu. */
    public void showNavigationAsArrow(boolean asArrow) {
        navigationAsArrow = asArrow;
        if (navigationIcon != null) {
            navigationIcon.setProgress(asArrow ? 1f : 0f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        if (navigationAsArrow) {
            onBackPressed();
        } else {
            toggleMenu();
        }
        return true;
    }

    private void toggleMenu() {
        if (drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer);
        } else {
            drawerLayout.openDrawer(drawer);
        }
    }

    /** An open menu closes; otherwise the shown screen gets the back press. */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer);
            return;
        }
        Fragment shown = shownFragment();
        if (shown instanceof BaseFragment) {
            ((BaseFragment) shown).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /** Advert views: the ad service is not rebuilt, so there are none. */
    protected View getSmallAdvert() {
        return null;
    }

    protected View getFullScreenAdvert() {
        return null;
    }

    /** A view showing the advert picture, or null without one. */
    protected View advertFromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ImageView view = new ImageView(this);
        view.setImageBitmap(bitmap);
        return view;
    }

    /** The deepest screen shown (on a phone, the only one). */
    private Fragment shownFragment() {
        for (int i = SECTIONS.length - 1; i >= 0; i--) {
            Fragment fragment = fragmentIn(SECTIONS[i]);
            if (fragment != null) {
                return fragment;
            }
        }
        return null;
    }

    /** The screen added in the pane (findFragmentById would also give ones kept only for going back). */
    private Fragment fragmentIn(int section) {
        Fragment found = null;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == section) {
                found = fragment;
            }
        }
        return found;
    }

    private NavigationLevel currentLevel() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        return count == 0 ? NavigationLevel.FIRST : levelOf(manager.getBackStackEntryAt(count - 1));
    }

    private static NavigationLevel levelOf(FragmentManager.BackStackEntry entry) {
        return NavigationLevel.valueOf(entry.getName());
    }
}
