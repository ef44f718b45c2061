package com.g8z.rm1.dvp7.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for permissions and tells the caller whether all of them were granted. When some are
 * missing it shows why they are needed and asks through a small fragment, which gets the answer.
 */
public class NotifyUtil {

    public interface IHomePermissionCallback {
        void onResult(boolean isPermission);
    }

    /**
     * When every permission is already held, the callback runs at once and nothing is shown.
     * Otherwise context must be a FragmentActivity, and key is the fragment's tag.
     */
    public static void permissionRequest(Context context, String key, int requestCode, String msg, String[] permissions,
                                         IHomePermissionCallback callback) {
        if (granted(context, permissions)) {
            callback.onResult(true);
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, key).commitNow();
        // requestPermissions needs the fragment attached, which the commitNow above has already
        // done. The answer goes to this fragment, not to the activity.
        fragment.requestPermissions(permissions, requestCode);
    }

    private static boolean granted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Receives the answer to one request, then removes itself. */
    public static class PermissionFragment extends Fragment {
        public IHomePermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as refused.
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            // commitAllowingStateLoss, because the answer can arrive after the activity has saved
            // its state.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onResult(all);
            }
        }
    }
}
