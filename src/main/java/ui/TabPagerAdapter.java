/*
 * Pager adapter that creates tab fragments by class name and labels tabs from a parallel titles
 * list. Callers fill both public lists before the pager uses it.
 */
package ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<String> fragmentClasses = new ArrayList<>();

    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count comes from fragmentClasses alone, so titles must have at least as many
        // entries or getPageTitle throws.
        return fragmentClasses.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate creates a new fragment by reflection from the stored class name on
        // each call.
        return Fragment.instantiate(context, fragmentClasses.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
