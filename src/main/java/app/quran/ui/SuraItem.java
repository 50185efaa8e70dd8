/*
 * Immutable pair of a sura's display name and its number.
 */
package app.quran.ui;

public final class SuraItem {
    public final String name;
    public final int number;

    public SuraItem(String name, int number) {
        this.name = name;
        this.number = number;
    }
}
