package unnamed;

import java.time.LocalDate;

/**
 * The anchor that a widget's navigation step leads to. Week anchors are Mondays, month anchors
 * are the first of a month.
 */
public final class DateMath {
    private DateMath() {
    }

    // -1 and 1 page back or forward one week (one month on a month widget), 0 returns to the week
    // or month of today, and 2 keeps the anchor (the caller reloads it). Any other step throws.
    public static LocalDate shiftWeek(LocalDate anchor, boolean month, int step, LocalDate today) {
        switch (step) {
            case -1:
            case 1:
                return month ? anchor.plusMonths(step).withDayOfMonth(1) : anchor.plusDays(7L * step);
            case 0:
                return month ? today.withDayOfMonth(1) : today.minusDays(today.getDayOfWeek().getValue() - 1);
            case 2:
                return anchor;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }
}
