/*
 * Computes the Jalali year, month and day once at construction from Gregorian fields and stores
 * them. The kept Calendar supplies only the hour and minute used by getIranianDate2.
 */
package msm.utilities;

import java.util.Calendar;
import java.util.Locale;

/**
 * Converts a Gregorian date to the Iranian (Jalali) calendar with the 33-year cycle arithmetic.
 */
public class CalendarConversion {
	private final Calendar calendar;
	private int year;
	private int month;
	private int day;

	/** Today, at the current time. */
	public CalendarConversion() {
		calendar = Calendar.getInstance();
		convert(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
	}

	/** A Gregorian date; month is 1 to 12. */
	public CalendarConversion(int gYear, int gMonth, int gDay) {
		calendar = Calendar.getInstance();
		// set changes only year, month and day, so the hour and minute stay at the current time.
		calendar.set(gYear, gMonth - 1, gDay);
		convert(gYear, gMonth, gDay);
	}

	private void convert(int gy, int gm, int gd) {
		// Cumulative days before each month of a common year; gm outside 1 to 12 makes the index
		// throw.
		int[] daysBeforeMonth = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };
		// Counting from the next year once past February includes this year's leap day only after
		// it has occurred.
		int leapYear = gm > 2 ? gy + 1 : gy;
		// Days since the Jalali epoch base used by the cycle arithmetic
		int days = 355666 + 365 * gy + (leapYear + 3) / 4 - (leapYear + 99) / 100 + (leapYear + 399) / 400
				+ gd + daysBeforeMonth[gm - 1];
		// 12053 is 33*365+8, the days in the 33-year cycle; 1461 below is 4*365+1.
		year = -1595 + 33 * (days / 12053);
		days %= 12053;
		year += 4 * (days / 1461);
		days %= 1461;
		// The first year of each 1461-day group has 366 days (0 to 365); later days shift by one
		// and split into 365-day years.
		if (days > 365) {
			year += (days - 1) / 365;
			days = (days - 1) % 365;
		}
		// The first six months have 31 days (186 = 6*31) and the rest have 30. For example, days
		// 124 gives month 5 day 1, and days 185 gives month 6 day 31.
		if (days < 186) {
			month = 1 + days / 31;
			day = 1 + days % 31;
		} else {
			month = 7 + (days - 186) / 30;
			day = 1 + (days - 186) % 30;
		}
	}

	/** "yyyy/MM/dd", for example 1393/05/01. */
	public String getIranianDate() {
		return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
	}

	/** Date and time, for example "1393/05/01 14:05". */
	public String getIranianDate2() {
		return getIranianDate() + String.format(Locale.US, " %02d:%02d",
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
	}
}
