/*
 * Builds an 11×11 grid of digits that hides nine random digit strings, then fills every other cell
 * with random digits. Each string is laid as a path of neighbouring cells, diagonals included, and
 * the path may turn at every step. The constructor reads a stored time for the chosen category.
 * Each call of generuoti draws a candidate from gautiZodi, which uses tinka to reject strings that
 * overlap earlier ones, picks a start cell from the xsai and ykai pools, and walks through
 * kryptys. Words share a cell only where their digits agree, and callers read the result through
 * returnMatrix and returnZodziai.
 */
package com.if060051.numbers;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import java.io.IOException;
import java.util.Random;

public class hardMatrix {
	/**
	 * Committed grid indexed [x][y]; '.' marks a free cell until generation finishes and every
	 * free cell gets a digit.
	 */
	char matrica[][];
	/**
	 * Placed words, filled in order; zodziu counts how many of the nine slots are used.
	 */
	String zodziai[];
	/**
	 * Directions not yet tried from the current cell, values 0..8 as used by the switch in
	 * generuoti; the values are distinct, which removeSpecificKryptis relies on.
	 */
	private int kryptys[];
	/**
	 * Start-cell coordinates not yet drawn; each draw removes one, so at most 11 start cells are
	 * tried before generuoti starts over.
	 */
	private int xsai[];
	private int ykai[];
	
	private String bestTime;
	private int kategorija = 0;
	int zodziu = 0;
	private DataBaseHelper myDbHelper;
	private boolean db_open = false;
	/**
	 * Calls to gautiZodi since the last clean; reaching 100 wipes the whole board.
	 */
	int count = 0;
	/**
	 * Alphabet used both for candidate strings and for filling free cells at the end.
	 */
	private String abcdef;
	private String kategorijos[];
	public hardMatrix(int kategorija, Context context) {
		myDbHelper = new DataBaseHelper(context);

		abcdef = "0123456789";
		
		this.kategorija = kategorija;
		kategorijos = context.getResources().getStringArray(R.array.kategorijos_array);
		matrica = new char[11][11];
		for(int i = 0; i<11; i++)
		{
			for(int j = 0; j<11; j++)
			{
				matrica[i][j] = '.';
			}
		}
		zodziai = new String[9];
		
		open_db();
		// The database is closed again at once; generuoti reopens it because db_open is false.
		bestTime = myDbHelper.getLaikas(kategorijos[this.kategorija], 2);
		close_db();
		
	}
	
	public void open_db() {
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
				// An IOException from createDataBase is turned into an unchecked Error; db_open
				// stays false.
				throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
			db_open = true;
		}catch(SQLException sqle){
			throw sqle;
		}

	}
	
	public void close_db()
	{
		myDbHelper.close();
		db_open = false;
	}
	
	/**
	 * Returns a random digit string of 6 to 9 characters (nextInt(4) gives 0..3, plus 6) and
	 * retries until tinka accepts it. Once 100 calls have passed since the last clean, it first
	 * clears the board and placed words, so a generation that keeps failing restarts from an empty
	 * grid.
	 */
	public String gautiZodi()
	{
		if(count >= 100)
			this.clean();
		boolean galimas = false;
		Random rgenerator = new Random();
		int ilgis;
		String naujas = "";
		while(!galimas)
		{
			ilgis = rgenerator.nextInt(4) + 6;
			naujas = "";
			for(int i=0; i<ilgis; i++)
			{
				naujas = naujas+Character.toString(abcdef.charAt(rgenerator.nextInt(abcdef.length())));
			}
			galimas = this.tinka(naujas);
		}
		count++;
		return naujas;
	}
	
	/**
	 * Rejects a candidate when it and any of the first zodziu placed words contain one another,
	 * checking whether the longer one holds the shorter; with 123456789 placed, 234567 is
	 * rejected. On any exception it logs and accepts the candidate.
	 */
	public boolean tinka(String naujas)
	{
		try{
			for(int i=0; i<zodziu; i++)
			{
				if(naujas != null && zodziai[i] != null)
				{
					if(naujas.length() <= zodziai[i].length())
					{
						if(zodziai[i].contains(naujas))
							return false;
					}
					else
					{
						if(naujas.contains(zodziai[i]))
							return false;
					}
				}
			}
			return true;
		}
		catch(Exception e)
		{
			Log.e("kyrie", e.getMessage(), e.getCause());
			return true;
		}
	}

	public String getGeriausiasLaikas()
	{
		return bestTime;
	}
	
	/**
	 * Places at most one word per call and calls itself until nine are placed, then closes the
	 * database and fills the remaining '.' cells. A word is drawn into the scratch grid pmatrica
	 * and copied to matrica only when complete. A walk that gets stuck therefore leaves the board
	 * unchanged, and the next call tries a new word.
	 */
	public void generuoti()
	{
		if(db_open == false)
			this.open_db();
		
		kryptys = new int[9];
		
		for(int i=0; i<kryptys.length; i++)
		{
			kryptys[i] = i;
		}
		
		xsai = new int[11];
		
		for(int i=0; i<xsai.length; i++)
		{
			xsai[i] = i;
		}
		
		ykai = new int[11];
		
		for(int i=0; i<ykai.length; i++)
		{
			ykai[i] = i;
		}
		
		Random rgenerator = new Random();
		char pmatrica[][] = new char[11][11];
		for(int i = 0; i<11; i++)
		{
			for(int j = 0; j<11; j++)
			{
				pmatrica[i][j] = '.';
			}
		}
		String naujas = "";
		boolean nerado = false;
		// Redraws until some cell could hold the first digit, either because it is free or because
		// it already holds that digit.
		while(!nerado)
		{
			naujas = this.gautiZodi();
			
			for(int i = 0; i<11; i++)
			{
				for(int j = 0; j<11; j++)
				{
					if(matrica[i][j] == naujas.charAt(0) || matrica[i][j] == '.')
					{
						nerado = true;
						break;
					}
				}
			}
		}
		int rxi;
		int kuris;
		boolean surastas = false;
		int ryi = 0;
		
		int x = 0, y = 0, xnaujas = 0, ynaujas = 0, krypt = 0;
		boolean tinka = false;
		
		// Draws a row and a column without replacement. A cell is usable if it is free or already
		// equals the first digit. On success removeKryptys refills both pools, so the emptiness
		// check only fires after 11 failed draws.
		while(!surastas)
		{
			rxi = rgenerator.nextInt(xsai.length);
			x = xsai[rxi];
			this.removeX(rxi);
			
			ryi = rgenerator.nextInt(ykai.length);
			y = ykai[ryi];
			this.removeY(ryi);
			
			if(matrica[x][y] == naujas.charAt(0) || matrica[x][y] == '.')
			{
				pmatrica[x][y] = naujas.charAt(0);
				this.removeKryptys(x, y);
				surastas = true;
			}	
			if(xsai.length == 0 || ykai.length == 0)
			{
				this.generuoti();
				return;
			}
		}
		// Position in naujas of the next digit to place; the first digit is already placed.
		int indeksas = 1;
		// Each pass tries one random remaining direction from (x, y). A step succeeds only onto a
		// cell this word has not used and whose committed content is free or the same digit. After
		// a success the directions reset for the new cell; direction 8 and failed steps just
		// shrink kryptys.
		while(!tinka)
		{
			kuris = rgenerator.nextInt(kryptys.length);
			krypt = kryptys[kuris];
			this.removeKryptis(kuris);
			// directions 0-7 are the eight neighbouring cells; 8 places nothing
			switch(krypt)
			{
				case 0:
				{
					xnaujas = x-1;
					ynaujas = y-1;
					// No bounds check is needed here because removeKryptys already dropped
					// off-board moves for edge cells.
					if(pmatrica[xnaujas][ynaujas] == '.')
					{
						if(matrica[xnaujas][ynaujas] == naujas.charAt(indeksas) || matrica[xnaujas][ynaujas] == '.')
						{
							pmatrica[xnaujas][ynaujas] = naujas.charAt(indeksas);
							indeksas++;
							this.removeKryptys(xnaujas, ynaujas);
							x=xnaujas;
							y=ynaujas;
						}	
					}
					break;
				}
				case 1:
				{
					ynaujas = y-1;
					xnaujas = x;
					if(pmatrica[xnaujas][ynaujas] == '.')
					{
						if(matrica[xnaujas][ynaujas] == naujas.charAt(indeksas) || matrica[xnaujas][ynaujas] == '.')
						{
							pmatrica[xnaujas][ynaujas] = naujas.charAt(indeksas);
							indeksas++;
							this.removeKryptys(xnaujas, ynaujas);
							x=xnaujas;
							y=ynaujas;
						}	
					}
					break;
				}
				case 2:
				{
					xnaujas = x+1;
					ynaujas = y-1;
					if(pmatrica[xnaujas][ynaujas] == '.')
					{
						if(matrica[xnaujas][ynaujas] == naujas.charAt(indeksas) || matrica[xnaujas][ynaujas] == '.')
						{
							pmatrica[xnaujas][ynaujas] = naujas.charAt(indeksas);
							indeksas++;
							this.removeKryptys(xnaujas, ynaujas);
							x=xnaujas;
							y=ynaujas;
						}	
					}
					break;
				}
				case 3:
				{
					xnaujas = x-1;
					ynaujas = y;
					if(pmatrica[xnaujas][ynaujas] == '.')
					{
						if(matrica[xnaujas][ynaujas] == naujas.charAt(indeksas) || matrica[xnaujas][ynaujas] == '.')
						{
							pmatrica[xnaujas][ynaujas] = naujas.charAt(indeksas);
							indeksas++;
							this.removeKryptys(xnaujas, ynaujas);
							x=xnaujas;
							y=ynaujas;
						}	
					}
					break;
				}
				case 4:
				{
					xnaujas = x+1;
					ynaujas = y;
					if(pmatrica[xnaujas][ynaujas] == '.')
					{
						if(matrica[xnaujas][ynaujas] == naujas.charAt(indeksas) || matrica[xnaujas][ynaujas] == '.')
						{
							pmatrica[xnaujas][ynaujas] = naujas.charAt(indeksas);
							indeksas++;
							this.removeKryptys(xnaujas, ynaujas);
							x=xnaujas;
							y=ynaujas;
						}	
					}
					break;
				}
				case 5:
				{
					xnaujas = x-1;
					ynaujas = y+1;
					if(pmatrica[xnaujas][ynaujas] == '.')
					{
						if(matrica[xnaujas][ynaujas] == naujas.charAt(indeksas) || matrica[xnaujas][ynaujas] == '.')
						{
							pmatrica[xnaujas][ynaujas] = naujas.charAt(indeksas);
							indeksas++;
							this.removeKryptys(xnaujas, ynaujas);
							x=xnaujas;
							y=ynaujas;
						}	
					}
					break;
				}
				case 6:
				{
					ynaujas = y+1;
					xnaujas = x;
					if(pmatrica[xnaujas][ynaujas] == '.')
					{
						if(matrica[xnaujas][ynaujas] == naujas.charAt(indeksas) || matrica[xnaujas][ynaujas] == '.')
						{
							pmatrica[xnaujas][ynaujas] = naujas.charAt(indeksas);
							indeksas++;
							this.removeKryptys(xnaujas, ynaujas);
							x=xnaujas;
							y=ynaujas;
						}	
					}
					break;
				}
				case 7:
				{
					xnaujas = x+1;
					ynaujas = y+1;
					if(pmatrica[xnaujas][ynaujas] == '.')
					{
						if(matrica[xnaujas][ynaujas] == naujas.charAt(indeksas) || matrica[xnaujas][ynaujas] == '.')
						{
							pmatrica[xnaujas][ynaujas] = naujas.charAt(indeksas);
							indeksas++;
							this.removeKryptys(xnaujas, ynaujas);
							x=xnaujas;
							y=ynaujas;
						}	
					}
					break;
				}
			}
			

			// The word is complete, so only the cells it wrote are copied and other committed
			// cells keep their digits.
			if(naujas.length() == indeksas)
			{
				for(int i = 0; i<11; i++)
				{
					for(int j = 0; j<11; j++)
					{
						if(pmatrica[i][j] != '.')
							matrica[i][j] = pmatrica[i][j];
					}
				}
				zodziai[zodziu] = naujas;
				zodziu++;
				tinka = true;
			}
			// All nine directions have been tried from this cell, so the walk is abandoned
			// together with pmatrica.
			if(kryptys.length == 0)
				tinka = true;
		
		}
		// Each call, whether it succeeded or failed, adds one level of recursion until nine words
		// are placed or gautiZodi clears the board.
		if(zodziu < 9)
			this.generuoti();
		else
		{
			this.close_db();
			for(int i = 0; i<11; i++)
			{
				for(int j = 0; j<11; j++)
				{
					if(matrica[i][j] == '.')
					{
						matrica[i][j] = abcdef.charAt(rgenerator.nextInt(abcdef.length()));
					}
				}
			}
		}
	}
	
	/**
	 * Empties the grid and word list and resets the call counter; gautiZodi calls it after 100
	 * calls.
	 */
	public void clean()
	{
		for(int i = 0; i<11; i++)
		{
			for(int j = 0; j<11; j++)
			{
				matrica[i][j] = '.';
			}
		}
		zodziai = new String[9];
		zodziu = 0;
		count = 0;
	}
	
	/**
	 * Removes the entry at position index, not the entry with that value, by building a
	 * one-shorter copy; index must be within bounds. removeX and removeY below do the same for the
	 * start pools.
	 */
	public void removeKryptis(int index)
	{
		int[] newKryptys = new int[kryptys.length-1];
		int j=0;
		for(int i=0; i<kryptys.length; i++)
		{
			if( i!=index)  
			{
				newKryptys[j]=kryptys[i];
				j++;
			}     
		}
		kryptys = newKryptys;

	}
	
	public void removeX(int index)
	{
		int[] newXai = new int[xsai.length-1];
		int j=0;
		for(int i=0; i<xsai.length; i++)
		{
			if( i!=index)  
			{
				newXai[j]=xsai[i];
				j++;
			}     
		}
		xsai = newXai;

	}
	
	public void removeY(int index)
	{
		int[] newYai = new int[ykai.length-1];
		int j=0;
		for(int i=0; i<ykai.length; i++)
		{
			if( i!=index)  
			{
				newYai[j]=ykai[i];
				j++;
			}     
		}
		ykai = newYai;

	}
	
	/**
	 * Removes the direction whose value is index, and does nothing when that value is absent.
	 */
	public void removeSpecificKryptis(int index)
	{
		boolean yra = false;
		for(int i=0; i<kryptys.length; i++)
		{
			if( kryptys[i]==index)
			{
				yra = true;
				break;
			}
		}
		if(!yra) 	return;
		
		int[] newKryptys = new int[kryptys.length-1];
		int j=0;
		for(int i=0; i<kryptys.length; i++)
		{
			if( kryptys[i]!=index)  
			{
				newKryptys[j]=kryptys[i];
				j++;
			}
		}
		kryptys = newKryptys;

	}
	
	/**
	 * Drops the final entry; an empty pool makes new int[-1] throw NegativeArraySizeException. The
	 * Y and First variants below work the same way.
	 */
	public void removeLastX()
	{
		int[] newXai = new int[xsai.length-1];

		for(int i=0; i<(xsai.length-1); i++)
		{
			newXai[i]=xsai[i];   
		}
		xsai = newXai;

	}
	
	public void removeLastY()
	{
		int[] newYai = new int[ykai.length-1];

		for(int i=0; i<(ykai.length-1); i++)
		{

				newYai[i]=ykai[i];   
		}
		ykai = newYai;

	}
	
	public void removeFirstX()
	{
		int[] newXai = new int[xsai.length-1];
		for(int i=1; i<xsai.length; i++)
		{
			newXai[i-1]=xsai[i];   
		}
		xsai = newXai;

	}
	
	public void removeFirstY()
	{
		int[] newYai = new int[ykai.length-1];
		for(int i=1; i<ykai.length; i++)
		{
			newYai[i-1]=ykai[i];   
		}
		ykai = newYai;

	}
	
	/**
	 * Resets the start-cell pools to 0..10 and the directions to 0..8, then removes the directions
	 * that step off the board from (x, y). For example, (0,0) drops 0, 1, 2, 3 and 5, which are
	 * every move with x-1 or y-1.
	 */
	public void removeKryptys(int x, int y)
	{
		kryptys = new int[] {0,1,2,3,4,5,6,7,8};
		xsai = new int[11];
		for(int i=0; i<xsai.length; i++)
		{
			xsai[i] = i;
		}

		ykai = new int[11];
		for(int i=0; i<ykai.length; i++)
		{
			ykai[i] = i;
		}
		// Corners lose five moves and return early. Other edge cells fall through to the
		// single-side checks below and lose three moves.
		if(x == 0 && y == 0)
		{
			this.removeSpecificKryptis(0);
			this.removeSpecificKryptis(1);
			this.removeSpecificKryptis(2);
			this.removeSpecificKryptis(3);
			this.removeSpecificKryptis(5);
			
			return;
		}
		if(x == 0 && y == 10)
		{
			this.removeSpecificKryptis(0);
			this.removeSpecificKryptis(3);
			this.removeSpecificKryptis(5);
			this.removeSpecificKryptis(6);
			this.removeSpecificKryptis(7);
			
			return;
		}

		if(x == 10 && y == 0)
		{
			this.removeSpecificKryptis(0);
			this.removeSpecificKryptis(1);
			this.removeSpecificKryptis(2);
			this.removeSpecificKryptis(4);
			this.removeSpecificKryptis(7);
			
			return;
		}
		if(x == 10 && y == 10)
		{
			this.removeSpecificKryptis(2);
			this.removeSpecificKryptis(4);
			this.removeSpecificKryptis(5);
			this.removeSpecificKryptis(6);
			this.removeSpecificKryptis(7);
			
			return;
		}
		if(x == 0)
		{
			this.removeSpecificKryptis(0);
			this.removeSpecificKryptis(3);
			this.removeSpecificKryptis(5);
			
		}
		if(x == 10)
		{
			this.removeSpecificKryptis(2);
			this.removeSpecificKryptis(4);
			this.removeSpecificKryptis(7);
			
		}
		if(y == 0)
		{
			this.removeSpecificKryptis(0);
			this.removeSpecificKryptis(1);
			this.removeSpecificKryptis(2);
			
		}
		if(y == 10)
		{
			this.removeSpecificKryptis(5);
			this.removeSpecificKryptis(6);
			this.removeSpecificKryptis(7);
			
		}		

	}
	
	
	/**
	 * Returns the live array rather than a copy, so later generuoti or clean calls change what
	 * callers hold.
	 */
	public char[][] returnMatrix()
	{
		return matrica;
	}
	
	public String[] returnZodziai()
	{
		return zodziai;
	}
	
}
