/*
 * Runnable that sends the captured key string to UrlReputationSdk.sendSASEAction when run.
 */
package com.velrino.urlrsdk;

public final class KeyTask implements Runnable {

    public final String key;

    public KeyTask(String key){
        this.key=key;
    }

    @Override
    public void run() {
        UrlReputationSdk.sendSASEAction(key);
    }
}
