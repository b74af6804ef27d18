/*
 * Holds a list of strings in an array that grows as needed, with zodziu counting the used slots.
 * getBlack_list returns the whole array, including unused slots.
 */
package com.if060051.numbers;

public class black_list_class {
	private String black_list[] = new String[100];
	private int zodziu=0;
	
	public String[] getBlack_list() {
		return black_list;
	}

	public String getBlack_item(int index) {
		return black_list[index];
	}
	
	
	/**
	 * The array grows when only one free slot is left. With 100 slots, the add at zodziu 99 copies
	 * all items into 200 slots.
	 */
	public void setBlack_list_item(String black_list_item) {
		

		// When the array is full, it grows by 100 slots; every item keeps its place.
		if( (zodziu+1) >= black_list.length){
			String new_black_list[] = new String[black_list.length+100];
			
			//iškopijuojam
			for (int i=0; i < black_list.length;i++){
				new_black_list[i]=black_list[i];
			}
			//naujas ilgininkas
			new_black_list[zodziu]=black_list_item;
			
			black_list = new_black_list;
			++zodziu;
		}else{
			black_list[zodziu]=black_list_item;
			++zodziu;
		}
	}
	
	public int getCount(){
		return zodziu;
	}
	
	/**
	 * After a reset the 100 slots hold empty strings instead of nulls, and the count is back at
	 * zero.
	 */
	public void clean(){
		black_list = new String[100];
		for (int i=0;i<100;i++){
			black_list[i] = "";
		}
		zodziu = 0;
	}
	
	
}
