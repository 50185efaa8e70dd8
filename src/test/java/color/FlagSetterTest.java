/*
 * Checks that FlagSetter's o and z copy its enabled and level fields out: o passes them to a
 * callback, and z writes them into a new flag inside the sh held in stats.k. A second z call with
 * changed fields must replace that flag.
 */
package color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.aj1;
import com.google.android.gms.internal.ads.bj;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.sh;

import org.junit.Test;

public class FlagSetterTest {
    /** o: passes level and enabled to the setter. */
    @Test
    public void passesValuesToSetter() {
        FlagSetter flags = new FlagSetter();
        flags.enabled = true;
        flags.level = 7;
        // An Object array captures both callback arguments, which are boxed, so the checks compare
        // an Integer 7 and a Boolean true.
        Object[] got = new Object[2];
        flags.o((aj1) (level, enabled) -> {
            got[0] = level;
            got[1] = enabled;
        });
        assertEquals(7, got[0]);
        assertEquals(true, got[1]);
    }

    /** z: builds the flag message into the stats builder without touching a message built before. */
    @Test
    public void buildsFlagMessage() {
        FlagSetter flags = new FlagSetter();
        flags.enabled = true;
        flags.level = 3;
        rh stats = new rh();
        // This message is taken from stats before z runs. It must still have no flag afterwards,
        // and stats.l must read false.
        sh built = (sh) stats.d();
        flags.z(stats);
        bj flag = ((sh) stats.k).flag;
        assertTrue(flag.enabled);
        assertEquals(3, flag.level);
        assertNull(built.flag);
        assertFalse(stats.l);

        flags.enabled = false;
        // New values on a second call must show up in stats.k's flag instead of the values from
        // the first call.
        flags.level = 5;
        flags.z(stats);
        flag = ((sh) stats.k).flag;
        assertFalse(flag.enabled);
        assertEquals(5, flag.level);
    }
}
