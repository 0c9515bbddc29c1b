package fenbedex.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers: one turns a Unix time in seconds into a year-month key, the other prints a run of
 * calendar dates.
 */
public class DateUtil {

	public static String getYearMonthFromUnixTimeStamp(long timestamp) {
		// Timestamp takes milliseconds, hence the ×1000. Its toString gives yyyy-mm-dd hh:mm:ss.f
		// in the default time zone, so joining the first two parts split on "-" yields yyyymm; 0
		// seconds in UTC gives "197001".
		Timestamp ts = new Timestamp(timestamp * 1000);
		String timeString = ts.toString();
		String[] parsedArray = timeString.split("-");
		String strYearMonth = parsedArray[0] + parsedArray[1];
		return strYearMonth;
	}
/*
 * showJinGang BuHuai!
 */
	public static void main(String[] args) {
		DateUtil.showJingGangBuHuai();
	}
	
	public static void showJingGangBuHuai() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
		try {
			Date dateStart = df.parse("2013.03.04");
			Calendar calS = Calendar.getInstance();
			calS.setTime(dateStart);
			Date dateDone = df.parse("2015.07.01");
			Calendar calE = Calendar.getInstance();
			calE.setTime(dateDone);
			int i = 0;
			// Every date from start to end inclusive is printed. A numbered header precedes each
			// block of 25 days: i = 0 prints header 1 and i = 25 prints header 2.
			while (calS.compareTo(calE) <= 0) {
				if (i % 25 == 0) {
					System.out.println("金刚不坏之" + (i / 25 + 1));
				}
				System.out.println(df.format(calS.getTime()));
				calS.add(Calendar.DAY_OF_MONTH, 1);
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
