package net.ixroto.timeneye.model;

/**
 * These are shared static values. None of them is final, so any code can change them while the app
 * runs.
 */
public class AppConstants {
	// Language
	public static String language = "en";
	
	// Internal actions
	public static String timeAction = "net.ixroto.timeneye.TIME";
	/**
	 * Each action string is prefixed with the package name. Senders and receivers must read the
	 * same field for a match.
	 */
	public static String action = "net.ixroto.timeneye.ACTION";
	public static String loginAction = "net.ixroto.timeneye.LOGIN";
	public static String loadAction = "net.ixroto.timeneye.LOAD";
	public static String entriesAction = "net.ixroto.timeneye.ENTRIES";
	public static String saveAction = "net.ixroto.timeneye.SAVE";
	public static String restartPausedAction = "net.ixroto.timeneye.RESTART_PAUSED";
	public static String editPausedTimerAction = "net.ixroto.timeneye.EDIT_PAUSED_TIMER";
	public static String userDetailsAction = "net.ixroto.timeneye.USER_DETAILS";
	public static String deleteAction = "net.ixroto.timeneye.DELETE";
	
	/**
	 * Starts as false on every process start. It is not saved anywhere.
	 */
	public static boolean syncPending = false;
	
	// Vibration lengths, in milliseconds
	public static int shortVibration = 10;
	public static int mediumVibration = 24;
	public static int longVibration = 36;
	
	// Request codes of the screens started for a result, and the notification's id
	public static int addTimerRequest = 0;
	public static int chooseTaskRequest = 1;
	public static int settingsRequest = 2;
	public static int editTimerRequest = 3;
	public static int editPausedTimerRequest = 4;
	public static int editDateRequest = 5;
	public static int editTimeRequest = 6;
	public static int editExpensesRequest = 7;
	public static int editEntryRequest = 8;
	public static int newEntryRequest = 9;
	public static int editEntryTimeRequest = 10;
	public static int notificationId = 11;
	
	/**
	 * The results that ApiClient reports when a request gets no usable answer. Their numeric values are part of the
	 * contract with whatever compares them.
	 */
	public static int timeoutError = -20;
	public static int unavailableError = -21;
	public static int invalidResponseError = -200;
	
	// ApiClient.request's modes
	public static int cacheFirst = 0;
	public static int networkFirst = 1;
	public static int networkOnly = -1;
	
}
