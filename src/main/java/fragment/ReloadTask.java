/*
 * Runs off the main thread on first launch: it waits one second, fetches news, then clears
 * MainActivity's first-launch flag.
 */
package fragment;

import com.example.wls.demo.MainActivity;

class ReloadTask implements Runnable {
    final FragmentList owner;

    ReloadTask(FragmentList owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // If interrupted during the wait, neither the fetch nor the flag reset happens.
            Thread.sleep(1000);
            owner.fetchNews();
            MainActivity.isFirstLaunch = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
