package com.norbevo.mitu.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevo.mitu.Host;
import com.norbevo.mitu.activity.MainActivity;
import com.norbevo.mitu.utils.LocationUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home tests' phone: the config the splash loads, the device's location, the screens. */
final class Home {
    private Home() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The device's last known location (none when city is null), for a process that starts now:
     * the AMap client of an earlier test's application is dropped.
     */
    static void locate(double lat, double lng, String province, String city) {
        try {
            java.lang.reflect.Field client = LocationUtils.class.getDeclaredField("mLocationClient");
            client.setAccessible(true);
            client.set(LocationUtils.get(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (city == null) return;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("province", province);
        extras.putString("city", city);
        location.setExtras(extras);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    static MainActivity main() {
        MainActivity main = Host.start(new Intent(app(), MainActivity.class));
        Host.idle(1000);
        return main;
    }

    /** A fragment hosted alone in a plain screen, as a host page would hold it. */
    static <T extends Fragment> T host(T fragment) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.idle(300);
        return fragment;
    }

    /** Taps the row at this position, scrolled into view. */
    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** What each row of a list shows (its texts joined by spaces), bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(String.join(" ", texts(holder.itemView, new ArrayList<>())));
        }
        return rows;
    }

    /** The texts of the visible text views under view, in order. */
    static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
