/*
 * Declares the calls a sign-in, score and achievement service implementation must provide.
 */
package com.if060051.numbers;

public interface GoogleInterface {
	
	  public void submitAchievement();
	  public void submitScore(long score);  
	  
	  public boolean getSignedIn();
	  public void Login();
	  public void LogOut();
	  
	  public void getScores();
	  public void getScoresData();
}
