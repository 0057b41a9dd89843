/*
 * Stand-in for Realm's RealmConfiguration (io.realm), written for this project. It names the
 * application whose store Realm.getDefaultInstance() opens.
 */
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    final Context context;

    private RealmConfiguration(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(context);
        }
    }
}
