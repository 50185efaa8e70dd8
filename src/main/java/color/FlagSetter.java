/*
 * Holds a level and an enabled flag and hands both on: o passes them to the argument's w, and z
 * builds a bj from them and stores it into the given rh through sh.A.
 */
package color;

import com.google.android.gms.internal.ads.a00;
import com.google.android.gms.internal.ads.aj1;
import com.google.android.gms.internal.ads.bj;
import com.google.android.gms.internal.ads.ic0;
import com.google.android.gms.internal.ads.pg;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.sh;
import com.google.android.gms.internal.ads.yc1;

public final class FlagSetter implements pg, ic0 {
    public boolean enabled;
    public int level;

    @Override
    public final void o(Object setter) {
        ((aj1) setter).w(this.level, this.enabled);
    }

    @Override // com.google.android.gms.internal.ads.ic0
    public final void z(rh appStatsBuilder) {
        boolean enabled = this.enabled;
        int level = this.level;
        int featureValue = a00.j0;
        yc1 setter = bj.q();
        // r is only called when t() differs from enabled. Before each write the code runs f and
        // clears l when l is set, so f runs at most once per object across these writes.
        if (((bj) setter.k).t() != enabled) {
            if (setter.l) {
                setter.f();
                setter.l = false;
            }
            bj.r((bj) setter.k, enabled);
        }
        if (setter.l) {
            setter.f();
            setter.l = false;
        }
        bj.s((bj) setter.k, level);
        bj built = (bj) setter.d();
        if (appStatsBuilder.l) {
            appStatsBuilder.f();
            appStatsBuilder.l = false;
        }
        sh.A((sh) appStatsBuilder.k, built);
    }
}
