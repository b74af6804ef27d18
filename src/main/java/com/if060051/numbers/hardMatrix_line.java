/*
 * Builds an 11 by 11 grid of digits that hides nine random digit strings, each 6 to 9 digits long,
 * laid along one of eight straight or diagonal directions. The constructor clears the grid and
 * reads a best time through DataBaseHelper. generuoti then places one string per call and calls
 * itself until nine are stored in zodziai; after that it fills the remaining '.' cells with random
 * digits. Each placement takes a string from gautiZodi, which rejects strings that contain, or sit
 * inside, an earlier one. Start cells come from the xsai and ykai candidate arrays, which the
 * remove helpers shrink. After 100 drawn strings, gautiZodi wipes everything through clean and
 * placement starts again from an empty grid.
 */
package com.if060051.numbers;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import java.io.IOException;
import java.util.Random;

public class hardMatrix_line {
	/**
	 * A cell holds '.' while empty and a digit once written. Cases 0 and 1 step along the first
	 * index, and cases 2 and 3 step along the second.
	 */
	char [][] matrica; // Matrica i gerajam saugoma
	/**
	 * Candidate start values for the first index. They are rebuilt to 0..10 for each direction,
	 * trimmed so the string fits, then drawn without repeats.
	 */
	private int[] xsai; // x asys masyvai, pagal kurias tikrinsime kur generuoti
	/**
	 * Candidate start values for the second index, handled the same way as xsai.
	 */
	private int[] ykai; // y asys masyvai,pagal kurias tikrinsime kur generuoti
	/**
	 * Direction codes 0..8 not yet tried for the current string, reset at each generuoti call.
	 * Code 8 reaches the default branch and places nothing.
	 */
	private int[] kryptys; // masyvas i kuri saugoma koks generavimas galimas,veliau is masyvo isrenkama random
	private DataBaseHelper myDbHelper;
	private int kategorija = 0;
	/**
	 * Holds up to nine placed strings in placement order. Only the first zodziu entries are set,
	 * and clean replaces the whole array.
	 */
	String[] zodziai; // Masyvas, i kuri saugomi zodziai
	private String alphabet; //Raidyne
	private String[] kategorijos;
	/**
	 * Number of strings placed so far, which is also the next free slot in zodziai. generuoti
	 * stops recursing when it reaches 9.
	 */
	int zodziu = 0; 
	private boolean db_open = false; //Ar duomenu baze atverta prisijungimui
	
	private String bestTime; // Geriausias laikas is duomenu bazes
	/**
	 * Counts strings drawn by gautiZodi since the last clean, including ones whose placement
	 * failed. At 100 the grid is reset.
	 */
	int count = 0; //Kelintas bandymas
	
	/**
	 * kategorija indexes the kategorijos_array resource, so it must be inside that array's bounds
	 * or the best-time lookup throws.
	 */
	public hardMatrix_line(int kategorija, Context context) {
		this.myDbHelper = new DataBaseHelper(context);
		this.kategorija = kategorija;
		this.alphabet = "0123456789"; //Raides kuriamos matricos raides
		kategorijos = context.getResources().getStringArray(com.if060051.numbers.R.array.kategorijos_array);
		this.matrica = new char [11][11];
	 			
		for (int i = 0; i < 11; i++) {
			for (int y = 0; y < 11; y++) {
				this.matrica[i][y] = '.'; //Uzpildoma tuscia matrica
			}
		}

		this.zodziai  = new String[9];				

		open_db(); //Prisijungimas duomenu bazei
		
			// The best time for this category is read at level 2; the database is opened only for
			// this read and closed again right after.
			this.bestTime = myDbHelper.getLaikas(kategorijos[this.kategorija],2); //Gaunamas is duomenu bazes 
		close_db(); // Atsijungiama
	}
	
	/**
	 * A createDataBase failure is turned into an Error. An SQLException from openDataBase
	 * propagates and leaves db_open unchanged.
	 */
	public void open_db(){ // Duomenu bazes prisijungimas
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) { 
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
			this.db_open = true;
		} catch (SQLException sqle) {
			throw sqle;
		}
	}
	
	public void close_db(){
		this.myDbHelper.close();
		this.db_open = false;
	}
	
	
	/**
	 * Draws random digit strings until one passes tinka. The length is nextInt(4) + 6, so 6 to 9
	 * digits; nextInt returning 3 gives 9 digits. Every call increments count, whether or not the
	 * string is placed later.
	 */
	public String gautiZodi(){
		Random rand = new Random();
	
		// The reset happens before drawing, so the string returned right after it is checked
		// against an empty zodziai, and count becomes 1.
		if (this.count >= 100) this.clean(); //Bandymu skaicius virsija 100, tada matrica isvaloma
		
		boolean tinka = false; 
		String zodis = "";
		int nr = 0; 
		
		while (!tinka){
			nr = rand.nextInt(4) + 6; //Random zodzio ilgis
			zodis = "";
			for (int i=0 ; i<nr; i++){	
				zodis = zodis + Character.toString(this.alphabet.charAt(rand.nextInt(this.alphabet.length()))); //Pridedame random raides prie zodzio
			}
					
		    tinka = tinka(zodis); //Patikrinam ar toks zodis jau yra sugeneruotas
	   }
		
		this.count++; //Cia einama kitam ivedimui
		return zodis;
	}
	
	/**
	 * Rejects a string that appears inside, or contains, any of the first zodziu stored strings.
	 * Equal strings count as contained, so duplicates are rejected. With 4812345 stored, both
	 * 812345 and 94812345 fail. Any exception during the scan is logged and the method returns
	 * true.
	 */
	public boolean tinka(String zodis){
		boolean tinka = true;
		int i =0;
		
		try{
			while (i<this.zodziu){
				if ((zodis != null) && (this.zodziai[i] != null)){
					// Only the longer of the two strings can contain the other, so containment is
					// tested in that one direction.
					if (zodis.length()  <= this.zodziai[i].length() ){ // Jei sis zodis trumpesnis, tikrinam ar jis yra ilgesniame
						if (this.zodziai[i].contains(zodis)) return false;	
					}
					else {
						if (zodis.contains(this.zodziai[i])) return false; //Jei stringas yra trumpesnis
					}
				}	
				i++;
			}	
		}
		catch (Exception e){
			Log.e("kyrie", e.getMessage(), e.getCause());
		}
		
		return tinka;
	}
	
		public String getGeriausiasLaikas(){ // Grazinamas geriausias laikas
		return bestTime;
	}

	// Generuoja korteleje 1 zodi, kol ju bus 9
	public void generuoti(){
		// Each call places at most one string. It draws direction codes from kryptys without
		// repeats, and for each code it searches start cells until the string fits or the
		// candidates run out. If all nine codes fail, the call places nothing and the recursion
		// below draws a new string.
		if (this.db_open == false){ // Jei nebuvo prisijungiam
		 	this.open_db(); // Atidarom duombaze
		}

		boolean all_ok = false; // Ar yra dar galimybiu tureti matrica
		
		String zodis = this.gautiZodi();
		
		int ykas = 0;
		int xkas = 0;
		
		int i,j;
		// tinkaRand is reset before each direction, so every direction drawn gets its own
		// position search.
		boolean tinkaRand = false;
		// Rebuilt on every call, so every new string may try all nine direction codes.
		this.kryptys = new int[] {0,1,2,3,4,5,6,7,8};	
				
		
		while (all_ok == false) {
				tinkaRand = false;
				// The candidates are rebuilt for each direction because the trimming below depends
				// on both the direction and the string length.
				this.xsai = new int[] {0,1,2,3,4,5,6,7,8,9,10};
				this.ykai = new int[] {0,1,2,3,4,5,6,7,8,9,10};
				Random random = new Random();
				int krypties = random.nextInt(this.kryptys.length); // Kuria kryptimi pasirinkta 
				int kuria_kryptis = this.kryptys[krypties]; // Kuri kryptis buvo pasirinkta 
			
				//Naikname pasirinktas krypti, is kryciu kurios mes gentis zodi , nes vienoje vietoje nea viena barsta generuos (t.y. ta patia viena vieta)
				this.removeKryptis(krypties); //Istrini krypti, nes ja generuosim	
				
				// The loops below give each code its path: 0 raises the first index and 1 lowers
				// it; 2 raises the second and 3 lowers it. 4 lowers the first and raises the
				// second, 5 raises the first and lowers the second, 6 raises both and 7 lowers
				// both.
				switch (kuria_kryptis){  // Generuoja skirtingas kryptis
				case 0: // Generuoja i desne
					// Dropping the largest len-1 start values leaves only starts where the string
					// ends inside the grid. A 6-digit string keeps 0..5, and start 5 covers cells
					// 5 to 10. At most 8 removals from 11 values keep the array non-empty.
					for (i = 1 ; i < zodis.length(); i++){ //Pasalinamos x reiksmes, nuo kuriu zodis netilptu
						this.removeLastX();
					}

					while (tinkaRand == false){ // Jei pirmasis random generavimas nepavyko imam vel random is x asiu	
					// x and y are drawn as a pair without replacement, so each pair is tried at
					// most once per direction. Once one array is empty, its last drawn value keeps
					// being reused.
					if (this.xsai.length > 0) { //randam x asies skaiciu pagal kuri generuosim	
						krypties = random.nextInt(this.xsai.length); 	
						xkas = this.xsai[krypties];
						this.removeX(krypties);
					}
					if (this.ykai.length > 0) {
						krypties = random.nextInt(this.ykai.length); 	
						ykas = this.ykai[krypties]; 
						this.removeY(krypties);
					}
				
					j = 0;
					tinkaRand = true; // Pasiekus matricos krasta vieta irgi laikoma tinkama
					for (i = xkas; i < 11; i++) {
						// A cell fits when it is empty or already holds the same digit, so strings
						// may cross where they share a digit.
						if ((this.matrica[i][ykas] == '.') || (this.matrica[i][ykas] == zodis.charAt(j))){ //Tikrinam ar zodis gali buti sioje vietoje
							j = j + 1;
							if(j == zodis.length()){ 
								tinkaRand = true;
								break;
							}
						}
						else {
							tinkaRand = false;
							break;
						}
					}
					
					// Writing only after the whole path checks out keeps a failed attempt from
					// leaving partial digits in the grid.
					if (tinkaRand == true){ // Tikrinam pavyko surasti vieta i reikalinga
						j = 0;
						for (i = xkas; i < 11; i++){
							this.matrica[i][ykas] = zodis.charAt(j); //RaSIT I MATRICA
							j = j + 1;
							if(j == zodis.length()){
								break;
							}
						}
						// Recording the string here makes later tinka calls compare new strings
						// against it.
						this.zodziai[this.zodziu] = zodis;
						this.zodziu = this.zodziu + 1;
						all_ok = true;
					}
					// This sets tinkaRand only to leave the search loop; all_ok keeps its value.
					// After a failed last start, the outer loop therefore moves on to another
					// direction.
					if (this.xsai.length == 0 && this.ykai.length == 0){ // Jei panaudome visas x ir y reiksmes
						tinkaRand = true;
					}
					}
		
					break;
				case 1 : // Generuoja i kaire
					// Removing the smallest len-1 values keeps only starts where the path running
					// toward index 0 stays inside the grid. A 9-digit string keeps 8..10, and
					// start 8 covers cells 8 down to 0.
					for (i = 1 ; i < zodis.length(); i++){
						this.removeFirstX();
					}
					
					while (tinkaRand == false){	
						if (this.xsai.length > 0) {
							krypties = random.nextInt(this.xsai.length); 	
							xkas = this.xsai[krypties]; 
							this.removeX(krypties);
						}
						if (this.ykai.length > 0) {
							krypties = random.nextInt(this.ykai.length); 	
							ykas = this.ykai[krypties]; 
							this.removeY(krypties);
						}
					
						j = 0;
						tinkaRand = true;
						for (i = xkas; i >= 0; i--) {
							if ((this.matrica[i][ykas] == '.') || (this.matrica[i][ykas] == zodis.charAt(j))){
								j = j + 1;
								if(j == zodis.length()){
									tinkaRand = true;
									break;
								}
							}
							else {
								tinkaRand = false;
								break;
							}
						}
					
					if (tinkaRand == true){
							
							j = 0;
							for (i = xkas; i >= 0; i--){
								this.matrica[i][ykas] = zodis.charAt(j);
								j = j + 1;
								if(j == zodis.length()){
									break;
								}
							}
							this.zodziai[this.zodziu] = zodis;
							this.zodziu = this.zodziu + 1;
							all_ok = true;
						}
					if (this.xsai.length == 0 && this.ykai.length == 0){
						tinkaRand = true;
					}
					}

					break;
				case 2: // Generuoja i apacia 
					// Same trimming as case 0, applied to the second index because this path
					// raises it.
					for (i = 1 ; i < zodis.length(); i++){
						this.removeLastY();
					}
					
					while (tinkaRand == false){
								if (this.xsai.length > 0) {
									krypties = random.nextInt(this.xsai.length); 	
									xkas = this.xsai[krypties]; 
									this.removeX(krypties);
								}
								if (this.ykai.length > 0) {
									krypties = random.nextInt(this.ykai.length); 	
									ykas = this.ykai[krypties]; 
									this.removeY(krypties);
								}
								
								j = 0;
								tinkaRand = true;
								for (i = ykas; i < 11; i++) {
									if ((this.matrica[xkas][i] == '.') || (this.matrica[xkas][i] == zodis.charAt(j))){
								
										j = j + 1;
										if(j == zodis.length()){
											tinkaRand = true;
											break;
										}
									}
									else {
										tinkaRand = false;
										break;
									}
								}
								if (tinkaRand == true){
						
										j = 0;
										for (i = ykas; i < 11; i++){
											this.matrica[xkas][i] = zodis.charAt(j);
											j = j + 1;
											if(j == zodis.length()){
												break;
											}
										}
										this.zodziai[this.zodziu] = zodis;
										this.zodziu = this.zodziu + 1;
										all_ok = true;
									}
								if (this.xsai.length == 0 && this.ykai.length == 0){
									tinkaRand = true;
								}
							}
					
						break;
					case 3: // Generuoja i virsu
						// Same trimming as case 1, applied to the second index because this path
						// lowers it.
						for (i = 1 ; i < zodis.length(); i++){
							this.removeFirstY();
						}
						
						while (tinkaRand == false){
							if (this.xsai.length > 0) {
								krypties = random.nextInt(this.xsai.length); 	
								xkas = this.xsai[krypties]; 
								this.removeX(krypties);
							}
							if (this.ykai.length > 0) {
								krypties = random.nextInt(this.ykai.length); 	
								ykas = this.ykai[krypties]; 
								this.removeY(krypties);
							}
						
						j = 0;
						tinkaRand = true;
						for (i = ykas; i >= 0; i--) {
							if ((this.matrica[xkas][i] == '.') || (this.matrica[xkas][i] == zodis.charAt(j))){
								j = j + 1;
								if(j == zodis.length()){
									tinkaRand = true;
									break;
								}
							}
							else {
									tinkaRand = false;
									break;
								}
							}
						if (tinkaRand == true){
									
									j = 0;
									for (i = ykas; i >= 0; i--){
										this.matrica[xkas][i] = zodis.charAt(j);
										j = j + 1;
										if(j == zodis.length()){
											break;
										}
									}
									this.zodziai[this.zodziu] = zodis;
									this.zodziu = this.zodziu + 1;
									all_ok = true;
								}
						if (this.xsai.length == 0 && this.ykai.length == 0){
							tinkaRand = true;
						}
						}
					
						break;
					case 4 : // Generuoja i sank. desne i virsu - apatine iz
						// A diagonal moves along both indices, so both must be trimmed. Here the
						// first index falls from xkas and the second rises, so starts need xkas ≥
						// len-1 and ykas ≤ 11-len.
						for (i = 1 ; i < zodis.length(); i++){
							this.removeFirstX();
							this.removeLastY();
						}
						
						while (tinkaRand == false){
							if (this.xsai.length > 0) {
								krypties = random.nextInt(this.xsai.length); 	
								xkas = this.xsai[krypties]; 
								this.removeX(krypties);
							}
							if (this.ykai.length > 0) {
								krypties = random.nextInt(this.ykai.length); 	
								ykas = this.ykai[krypties]; 
								this.removeY(krypties);
							}
						
						j = 0;
						tinkaRand = true;
						// ypx keeps the start value because the check loop advances ykas. It is
						// restored below so writing starts at the same cell.
						int ypx = ykas;
						for (i = xkas; i >= 0; i--) {
							if ((this.matrica[i][ykas] == '.') || (this.matrica[i][ykas] == zodis.charAt(j))){
								j = j + 1;
								ykas = ykas +1;
								
								if(j == zodis.length()){
									tinkaRand = true;
									break;
								}
							}
							else {
									tinkaRand = false;
									break;
								}
							}
						ykas = ypx;
						if (tinkaRand == true){
									
									j = 0;
									for (i = xkas; i >= 0; i--){
										this.matrica[i][ykas] = zodis.charAt(j);
										j = j + 1;
										ykas = ykas +1;
										if(j == zodis.length()){
											break;
										}
									}
									this.zodziai[this.zodziu] = zodis;
									this.zodziu = this.zodziu + 1;
									all_ok = true;
								}
						if (this.xsai.length == 0 && this.ykai.length == 0){
							tinkaRand = true;
						}
						}
						break;
					case 5 : // Generuoja i sank. desne i apacia - virsutine i kaire
						// The first index rises and the second falls, so starts keep xkas ≤ 11-len
						// and ykas ≥ len-1. For 7 digits, x stays in 0..4 and y in 6..10.
						for (i = 1 ; i < zodis.length(); i++){
							this.removeLastX();
							this.removeFirstY();
						}
						
						while (tinkaRand == false){
							if (this.xsai.length > 0) {
								krypties = random.nextInt(this.xsai.length); 	
								xkas = this.xsai[krypties]; 
								this.removeX(krypties);
							}
							if (this.ykai.length > 0) {
								krypties = random.nextInt(this.ykai.length); 	
								ykas = this.ykai[krypties]; 
								this.removeY(krypties);
							}
						
						j = 0;
						tinkaRand = true;
						int ypx = ykas; //"y X'as". Tai dalinai panasu, kaip x, tik del y
						for (i = xkas; i < 11; i++) 
						{
							if ((this.matrica[i][ykas] == '.') || (this.matrica[i][ykas] == zodis.charAt(j))){
								j = j + 1;
								ykas = ykas - 1;
								
								if(j == zodis.length()){
									tinkaRand = true;
									break;
								}
							}
							else {
									tinkaRand = false;
									break;
								}
							}
						ykas = ypx;
						if (tinkaRand == true){
									
									j = 0;
									for (i = xkas; i < 11; i++){
										this.matrica[i][ykas] = zodis.charAt(j);
										j = j + 1;
										ykas = ykas - 1;
										if(j == zodis.length()){
											break;
										}
									}
									this.zodziai[this.zodziu] = zodis;
									this.zodziu = this.zodziu + 1;
									all_ok = true;
								}
						if (this.xsai.length == 0 && this.ykai.length == 0){
							tinkaRand = true;
						}
						}
						break;
					case 6: // Generuoja apacios desne - virsutine kaire
						// Both indices rise, so both lose their largest len-1 start values.
						for (i = 1 ; i < zodis.length(); i++){
							this.removeLastX();
							this.removeLastY();
						}
						
						while (tinkaRand == false){
							if (this.xsai.length > 0) {
								krypties = random.nextInt(this.xsai.length); 	
								xkas = this.xsai[krypties]; 
								this.removeX(krypties);
							}
							if (this.ykai.length > 0) {
								krypties = random.nextInt(this.ykai.length); 	
								ykas = this.ykai[krypties]; 
								this.removeY(krypties);
							}
						
						j = 0;
						tinkaRand = true;
						int ypx = ykas;
						for (i = xkas; i < 11; i++) {
							if ((this.matrica[i][ykas] == '.') || (this.matrica[i][ykas] == zodis.charAt(j))){
								j = j + 1;
								ykas = ykas +1;
								
								if(j == zodis.length()){
									tinkaRand = true;
									break;
								}
							}
							else {
									tinkaRand = false;
									break;
								}
							}
						ykas = ypx;
						if (tinkaRand == true){
									
									j = 0;
									for (i = xkas; i < 11; i++){
										this.matrica[i][ykas] = zodis.charAt(j);
										j = j + 1;
										ykas = ykas +1;
										if(j == zodis.length()){
											break;
										}
									}
									this.zodziai[this.zodziu] = zodis;
									this.zodziu = this.zodziu + 1;
									all_ok = true;
								}
						if (this.xsai.length == 0 && this.ykai.length == 0){
							tinkaRand = true;
						}
						}
						break;
					case 7: // Generuoja apatine kaire - virsutine desne
						// Both indices fall, so both lose their smallest len-1 start values.
						for (i = 1 ; i < zodis.length(); i++){
							this.removeFirstX();
							this.removeFirstY();
						}
						
						while (tinkaRand == false){
							if (this.xsai.length > 0) {
								krypties = random.nextInt(this.xsai.length); 	
								xkas = this.xsai[krypties]; 
								this.removeX(krypties);
							}
							if (this.ykai.length > 0) {
								krypties = random.nextInt(this.ykai.length); 	
								ykas = this.ykai[krypties]; 
								this.removeY(krypties);
							}
						
						j = 0;
						tinkaRand = true;
						int ypx = ykas;
						for (i = xkas; i >= 0; i--) {
							if ((this.matrica[i][ykas] == '.') || (this.matrica[i][ykas] == zodis.charAt(j))){
	
								j = j + 1;
								ykas = ykas - 1;
								
								if(j == zodis.length()){
									tinkaRand = true;
									break;
								}
							}
							else {
									tinkaRand = false;
									break;
								}
							}
						ykas = ypx;
						if (tinkaRand == true){
									
									j = 0;
									for (i = xkas; i >= 0; i--){
										this.matrica[i][ykas] = zodis.charAt(j);
										j = j + 1;
										ykas = ykas - 1;
										if(j == zodis.length()){
											break;
										}
									}
									this.zodziai[this.zodziu] = zodis;
									this.zodziu = this.zodziu + 1;
									all_ok = true;
								}
						if (this.xsai.length == 0 && this.ykai.length == 0){
							tinkaRand = true;
						}
						}
						break;
					// Code 8 lands here: it places nothing and only uses up one of the nine tries.
					default:
						break;
				}
			
			// Once all nine codes have failed, the loop ends without a placement.
			if (this.kryptys.length == 0) all_ok = true; //Jei nelieka kryciu kalba
		}
		

		
		// Each nested call adds at most one string, so reaching nine takes at least nine nested
		// calls. If count reaches 100 along the way, clean empties zodziai and placement restarts
		// inside the same recursion.
		if (this.zodziu < 9){		
			this.generuoti();
		}	
		else {
			// This is the only close in generuoti, so the database stays open across all recursive
			// calls until nine strings are placed.
			this.close_db();
			Random rk = new Random();
				int nr;
				for (i = 0;i<11;i++){
					for (j = 0; j< 11;j++){
						 // Filling waits until all nine strings are placed, so the placement
						 // checks above see '.' for every free cell; random digits there would
						 // block crossings.
						 if (this.matrica[i][j] == '.'){
							nr = rk.nextInt(this.alphabet.length());
							this.matrica[i][j] = this.alphabet.charAt(nr);
						 }
					}
				}
		  }				
	}
	
	/**
	 * Called from gautiZodi once count reaches 100. kryptys, xsai and ykai are left alone because
	 * generuoti rebuilds them.
	 */
	public void clean(){
		/* Funkcija 'istrina' zodziu matrica, paruoste matrica nauju zodziu pridejimui */
		for (int i = 0; i < 11; i++) {
			for (int y = 0; y < 11; y++) {
				this.matrica[i][y] = '.';
			}
		}	
		this.zodziai  = new String[9];
		this.zodziu = 0;
		this.count = 0;
	}
	
	/**
	 * Replaces kryptys with a copy that omits the entry at index and keeps the order. kryptys must
	 * be non-empty, since a zero length gives a negative array size and throws.
	 */
	public void removeKryptis(int index){
	    int[] temporary = new int[this.kryptys.length-1];
	    int j = 0;
	    for (int i = 0; i < this.kryptys.length; i++) {
		    if(i != index){
		    	temporary[j] = this.kryptys[i];
		    	j++;
	    	}
	    }
	    this.kryptys = temporary;      
	}
	
	/**
	 * Works like removeKryptis on xsai; its callers check the length first.
	 */
	public void removeX(int index){
	    int[] temporary = new int[this.xsai.length-1];
	    int j = 0;
	    for (int i = 0; i < this.xsai.length; i++) {
		    if(i != index){
		    	temporary[j] = this.xsai[i];
		    	j++;
	    	}
	    }
	    this.xsai = temporary;     
	}
	
	public void removeY(int index){
	    int[] temporary = new int[this.ykai.length-1];
	    int j = 0;
	    for (int i = 0; i < this.ykai.length; i++) {
		    if(i != index){
		    	temporary[j] = this.ykai[i];
		    	j++;
	    	}
	    }
	    this.ykai = temporary;      
	}
	
	/**
	 * Drops the final, largest value, because xsai is built in ascending order.
	 */
	public void removeLastX(){
	    int[] temporary = new int[this.xsai.length-1];
	    for (int i = 0; i < this.xsai.length-1; i++) {
	    	temporary[i] = this.xsai[i];
	    }
	    this.xsai = temporary;      
	}
	
	public void removeLastY(){
	    int[] temporary = new int[this.ykai.length-1];
	    for (int i = 0; i < this.ykai.length-1; i++) {
	    	temporary[i] = this.ykai[i];
	    }
	    this.ykai = temporary;      
	}
	
	/**
	 * Drops the first, smallest value, because xsai is built in ascending order.
	 */
	public void removeFirstX(){
	    int[] temporary = new int[this.xsai.length-1];
	    for (int i = 1; i < this.xsai.length; i++) {
	    	temporary[i-1] = this.xsai[i];
	    }
	    this.xsai = temporary;      
	}
	
	public void removeFirstY(){
	    int[] temporary = new int[this.ykai.length-1];
	    for (int i = 1; i < this.ykai.length; i++) {
	    	temporary[i-1] = this.ykai[i];
	    }
	    this.ykai = temporary;      
	}
	
	/**
	 * Returns the grid array itself, so a caller's changes show up in later generuoti and clean
	 * calls.
	 */
	public char[][] returnMatrix(){
		return this.matrica;
	}


	/**
	 * Returns the array itself. Slots past zodziu are null, and after clean this returns a new
	 * array rather than the one handed out before.
	 */
	public String[] returnZodziai() {
		return this.zodziai;
	}
	
	
}
