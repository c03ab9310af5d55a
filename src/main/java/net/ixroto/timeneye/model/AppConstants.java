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
	
	public static int maxItems = 10;
	public static int dayHours = 24;
	public static int maxEntries = 36;
	
	// Integers
	public static int codeZero = 0;
	public static int codeOne = 1;
	public static int codeTwo = 2;
	public static int codeThree = 3;
	public static int codeFour = 4;
	public static int codeFive = 5;
	public static int codeSix = 6;
	public static int codeSeven = 7;
	public static int codeEight = 8;
	public static int codeNine = 9;
	public static int codeTen = 10;
	public static int codeEleven = 11;
	
	/**
	 * The negative codes sit beside the plain digit codes. Their numeric values are part of the
	 * contract with whatever compares them.
	 */
	public static int codeMinusTwenty = -20;
	public static int codeMinusTwentyOne = -21;
	public static int codeMinusTwoHundred = -200;
	
	public static int stateZero = 0;
	public static int stateOne = 1;
	public static int stateMinusOne = -1;
	
}
