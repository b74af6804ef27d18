/*
 * Builds a 9x9 grid of digits that hides six random digit strings, each laid along a chain of
 * neighbouring cells, and keeps the list of strings it hid. The constructor sets every cell to '.'
 * and reads a best-time string for the chosen category from the database helper. generuoti places
 * at most one string per call and calls itself until six are placed, then fills every remaining
 * '.' with a random digit. gautiZodi draws candidate strings, and tinka rejects any candidate that
 * is a substring of, or contains, a string already placed. The direction list and the two
 * coordinate pools are shared fields: generuoti draws from them and shrinks them, and
 * removeKryptys refills them after every digit it places.
 */
package com.if060051.numbers;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import java.io.IOException;
import java.util.Random;

public class easyMatrix {
    /**
     * Directions 0 to 8 not yet tried from the current cell; the switch in generuoti shows how
     * each value moves.
     */
    private int []kryptys;
    /**
     * Pool of first-index coordinates still untried for a word's first cell; each failed try
     * removes one entry.
     */
    private int []xsai;
    private int []ykai;
    private int kategorija = 0;
    /**
     * Number of words placed so far, which is also the next free slot in zodziai; generuoti stops
     * recursing at 6.
     */
    int zodziu = 0;
    private boolean db_open = false;
    /**
     * Counts gautiZodi draws since the last clean; at 100 the board is wiped and built again.
     */
    int count = 0;
    private String[] kategorijos;
    private DataBaseHelper myDbHelper;
    private String abcdef;
    /**
     * Board indexed matrica[x][y]; '.' marks a free cell until generation finishes.
     */
    char[][] matrica;
    String []zodziai;
    private String bestTime;

    public easyMatrix(int r, Context _context){
        myDbHelper = new DataBaseHelper(_context);

        // The hidden strings and the filler both come from this alphabet, so words can only be
        // found by their position on the board.
        abcdef = "0123456789";

        kategorija = r;
        // kategorija must be a valid index into this array, or the lookup in the next call throws.
        kategorijos = _context.getResources().getStringArray(R.array.kategorijos_array);

        matrica = new char[9][9];
        for (int i =0; i < 9; i++){
            for (int j = 0; j < 9; j++){
                matrica[i][j] = '.';
            }
        }
        zodziai = new String[6];

        open_db();
        // The best time is fetched once and cached for getGeriausiasLaikas, so the database stays
        // open only for this read.
        bestTime = myDbHelper.getLaikas(kategorijos[kategorija], 0);
        close_db();

    }

    public void open_db(){
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // The IOException becomes an unchecked Error, so neither open_db nor the constructor
            // declares a checked exception.
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
            // Set only after openDataBase succeeds; generuoti reads it to decide whether to open
            // again.
            db_open = true;
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    public void close_db(){
        myDbHelper.close();
        db_open = false;
    }


    public String gautiZodi() {
        // After 100 draws the board is treated as stuck: clean wipes the grid, the placed words
        // and this counter, so generation starts again from an empty board inside the running
        // generuoti.
        if (count >= 100){
            clean();
        }
        Random r = new Random();

        boolean tinka = false;

        String laikinas = "";
        while (!tinka){

            // nextInt(5) gives 0 to 4, so strings are 4 to 8 digits long.
            int s = r.nextInt(5) + 4;
            laikinas = "";
            for (int i = 0; i < s; i++ ){
                laikinas += abcdef.charAt(r.nextInt(abcdef.length()));
            }
            tinka = tinka(laikinas);
        }
        count ++;
        return laikinas;
    }

    public boolean tinka(String naujas){
        try{
            // Only the first zodziu slots are compared, and the shorter string is tested against
            // the longer. For example, with "4512" placed, "451" is rejected because "4512"
            // contains it, "845129" is rejected because it contains "4512", and "4513" is
            // accepted.
            for (int i =0; i < zodziu; i++){
                if (naujas != null && zodziai[i] != null){
                    if (naujas.length() <= zodziai[i].length()){
                        if (zodziai[i].contains(naujas)){
                            return false;
                        }
                    }
                    else{
                        if (naujas.contains(zodziai[i])){
                            return false;
                        }
                    }
                }
            }
        }catch (Exception e) {
            // Any exception is logged and the method falls through to true, which accepts the
            // candidate.
            Log.e("kyrie", e.getMessage(), e.getCause());
        }
        return true;
    }

    public String getGeriausiasLaikas(){
        return bestTime;
    }

    public void generuoti() {
        if (!db_open){
            open_db();
        }

        kryptys = new int[9];
        for (int i = 0; i < kryptys.length; i++){
            kryptys[i] = i;
        }

        xsai = new int[9];
        for (int i = 0; i < xsai.length; i++){
            xsai[i] = i;
        }

        ykai = new int[9];
        for (int i = 0; i < ykai.length; i++){
            ykai[i] = i;
        }


        Random r = new Random();

        // temp holds only the current word's cells, so a word that runs out of directions leaves
        // matrica unchanged.
        char[][] temp = new char[9][9];
        for (int i =0; i < 9; i++){
            for (int j = 0; j < 9; j++){
                temp[i][j] = '.';
            }
        }

        String zodis = "";

        boolean pridetas = false;

        // The loop ends once any cell is free or already holds the word's first digit. The break
        // leaves only the inner loop, but pridetas is already true.
        while (!pridetas){

            //atsitiktinis žodis
            zodis = gautiZodi();


            // pasirinkti raidės pozicija matricoje
            for (int i =0; i < 9; i++){
                for (int j = 0; j < 9 ; j++ ){

                    //tikriname ar raidės pozicijoje galima deti reikiama raide
                    if (matrica[i][j] == zodis.charAt(0) || matrica[i][j] == '.'){
                        pridetas = true;
                        break;
                    }
                }
            }
        }

        boolean padeta = false;
        int x = 0;
        int y = 0;
        while (!padeta) {
            // Coordinates are drawn without replacement, so there are at most nine tries before
            // both pools are empty.
            int xIndeksas = r.nextInt(xsai.length);
            x = xsai[xIndeksas];
            removeX(xIndeksas);

            int yIndeksas = r.nextInt(ykai.length);
            y = ykai[yIndeksas];
            removeY(yIndeksas);

            // A cell is usable if it is free or already holds the same digit, so words can share
            // cells.
            if (matrica[x][y] == zodis.charAt(0) || matrica[x][y] == '.') {
                temp[x][y] = zodis.charAt(0);

                padeta = true;

                //tikrinam kryptis ir išmetam draustas

                removeKryptys(x,y);



            }

            //jeigu nusitrynė visos X arba Y reikšmės
            if (xsai.length == 0 || ykai.length == 0) {
                // This runs only after failed tries, because a success calls removeKryptys, which
                // refills both pools to nine. The return stops this frame from continuing with a
                // stale x and y.
                generuoti();
                return ;
            }



        }

        // Index of the next digit to place; digit 0 is already in temp.
        int zodPozicija = 1;
        boolean kryptysNera = false;

        while (!kryptysNera) {
            // atsitiktinis kryptis
            int kryptiesIndeksas = r.nextInt(kryptys.length);
            int kryptis = kryptys[kryptiesIndeksas];
            removeKryptis(kryptiesIndeksas);


            // Moves in (x, y) are 0:(-1,-1), 1:(0,-1), 2:(+1,-1), 3:(-1,0), 4:(+1,0), 5:(-1,+1),
            // 6:(0,+1) and 7:(+1,+1). Value 8 matches no case and is simply used up. Indexes stay
            // in the grid because removeKryptys dropped every direction that would leave it from
            // the current cell.
            switch (kryptis){

                // A step is refused if the target is already on this word's path, the word is
                // complete, or matrica holds a different digit there. Otherwise the next digit
                // goes into temp and the position moves.
                case 0:

                    //kairė - aukštyn
                    if (temp[x - 1][y - 1] != '.' || zodis.length() == zodPozicija || (matrica[x-1][y-1]!= zodis.charAt(zodPozicija) && matrica[x-1][y-1] != '.')){
                        // do nothing
                    }else{

                        temp[x - 1][y - 1] = zodis.charAt(zodPozicija);
                        zodPozicija++;
                        // x and y follow the newest digit, and removeKryptys resets the choices,
                        // so each digit may go in any direction and a word can bend instead of
                        // running straight.
                        x = x-1;
                        y = y-1;

                        //atnaujinam X Y ir triname kryptis
                        removeKryptys(x,y);

                    }
                    break;

                case 1:
                    //tiesiai - aukštyn
                    if (temp[x][y - 1] != '.' || zodis.length() == zodPozicija || (matrica[x][y-1]!= zodis.charAt(zodPozicija) &&matrica[x][y-1] != '.')){

                    }
                    else{
                        temp[x][y-1] = zodis.charAt(zodPozicija);
                        zodPozicija++;
                        y = y-1;

                        removeKryptys(x,y);

                    }
                    break;
                case 2:
                    //dešinė - aukštyn
                    if (temp[x + 1][y - 1] != '.' || zodis.length() == zodPozicija || (matrica[x+1][y-1]!= zodis.charAt(zodPozicija) &&matrica[x+1][y-1] != '.')){

                    }
                    else{
                        temp[x + 1][y - 1] = zodis.charAt(zodPozicija);
                        zodPozicija++;
                        x = x+1;
                        y = y-1;

                        removeKryptys(x,y);

                    }
                    break;
                case 3:
                    //kairė
                    if (temp[x - 1][y] != '.' || zodis.length() == zodPozicija || (matrica[x-1][y]!= zodis.charAt(zodPozicija) && matrica[x-1][y] != '.')){

                    }
                    else{
                        temp[x - 1][y] = zodis.charAt(zodPozicija);
                        zodPozicija++;
                        x = x-1;
                        removeKryptys(x,y);

                    }
                    break;
                case 4:
                    //dešinė
                    if (temp[x + 1][y] != '.' || zodis.length() == zodPozicija|| (matrica[x+1][y]!= zodis.charAt(zodPozicija) &&matrica[x+1][y] != '.')){

                    }
                    else{
                        temp[x + 1][y] = zodis.charAt(zodPozicija);
                        zodPozicija++;
                        x = x+1;

                        removeKryptys(x,y);

                    }
                    break;
                case 5:
                    //kairė - žemyn
                    if (temp[x - 1][y + 1] != '.' || zodis.length() == zodPozicija|| (matrica[x-1][y+1]!= zodis.charAt(zodPozicija) &&matrica[x-1][y+1] != '.')){

                    }
                    else{
                        temp[x - 1][y + 1] = zodis.charAt(zodPozicija);
                        zodPozicija++;
                        x = x-1;
                        y = y+1;

                        removeKryptys(x,y);

                    }
                    break;
                case 6:
                    //tiesiai - žemyn
                    if (temp[x][y + 1] != '.' || zodis.length() == zodPozicija|| (matrica[x][y+1]!= zodis.charAt(zodPozicija) &&matrica[x][y+1] != '.')){

                    }
                    else{
                        temp[x][y + 1] = zodis.charAt(zodPozicija);
                        zodPozicija++;
                        y = y+1;

                        removeKryptys(x,y);

                    }
                    break;
                case 7:
                    //dešinė - žemyn
                    if (temp[x + 1][y + 1] != '.' || zodis.length() == zodPozicija|| (matrica[x+1][y+1]!= zodis.charAt(zodPozicija) &&matrica[x+1][y+1] != '.')){

                    }
                    else{
                        temp[x + 1][y + 1] = zodis.charAt(zodPozicija);
                        zodPozicija++;
                        x = x+1;
                        y = y+1;

                        removeKryptys(x,y);

                    }
                    break;
            }

            //jeigu dedam žodi į matricą
            if (zodis.length() == zodPozicija){
                // Only the word's own cells are copied, and any cell it shares with an earlier
                // word already holds the same digit.
                for (int i =0; i < 9; i++){
                    for (int j = 0; j < 9; j++ ){
                        if (temp[i][j] != '.'){
                            matrica[i][j] = temp[i][j];
                        }
                    }
                }

                // zodziai.length is 6, so the index equals zodziu; for example, the third word
                // (zodziu 2) goes into slot 2.
                zodziai[zodziai.length - (6 - zodziu)] = zodis;
                zodziu++;
                kryptysNera = true;
            }

            // Every direction from the current cell has failed, so the partial word in temp is
            // dropped and zodziu does not change.
            if (kryptys.length == 0){
                kryptysNera = true;
            }
        }

        //jeigu žodžių mažiau nei 6, bandome iš naujo
        if (zodziu < 6) {

            // Each call adds at most one word, so the board is built by recursion, with one call
            // per attempt, until six words are placed.
            generuoti();

        }
        //jeigu baigtas
        else{
            close_db();
            for (int i =0; i < 9; i++){
                for (int j =0; j < 9; j++){
                    if (matrica[i][j] == '.'){
                        // After this pass no '.' is left, and every cell holds a digit from the
                        // same alphabet as the words.
                        matrica[i][j] = abcdef.charAt(r.nextInt(abcdef.length()));
                  }
               }
            }

        }


    }

    public void clean(){
        for (int i =0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                matrica[i][j] = '.';
            }
        }
        // A fresh array clears every slot; tinka skips null entries in any case.
        zodziai= new String[6];
        zodziu = 0;
        count = 0;
    }


    public void removeKryptis(int kuri){
        // kuri is a position in the array, not a direction value; the remaining order is kept, and
        // kryptys must not be empty.
        int [] newArray = new int[kryptys.length - 1];
        int k = 0;
        for (int i = 0; i < kryptys.length; i++){
            if (i != kuri){
                newArray[k] = kryptys[i];
                k++;
            }
        }

        kryptys = newArray;
    }

    public void removeX(int kuri){
        // Removes the entry at position kuri; generuoti calls it only while the pool is non-empty,
        // and a new array is built each time.
        int [] newArray = new int[xsai.length - 1];
        int k = 0;
        for (int i = 0; i < xsai.length; i++){
            if (i != kuri){
                newArray[k] = xsai[i];
                k++;
            }
        }

        xsai = newArray;
    }

    /**
     * Removes by value and does nothing if the value is absent, so overlapping edge rules can
     * safely ask to remove the same direction twice.
     */
    public void removeSpecificKryptis(int kuri){
        boolean rastas = false;
        for (int i = 0; i < kryptys.length; i++){
            if (kryptys[i] == kuri){
                rastas = true;
                break;
            }
        }
        if (!rastas) return;
        int [] newArray = new int[kryptys.length - 1];
        int k = 0;
        for (int i = 0; i < kryptys.length; i++){
            if (kryptys[i] != kuri){
                newArray[k] = kryptys[i];
                k++;
            }
        }

        kryptys = newArray;
    }

    public void removeY(int kuri){
        int [] newArray = new int[ykai.length - 1];
        int k = 0;
        for (int i = 0; i < ykai.length; i++){
            if (i != kuri){
                newArray[k] = ykai[i];
                k++;
            }
        }

        ykai = newArray;
    }

    public void removeLastX(){
        // Keeps all entries except the last; an empty pool gives a negative array size and throws.
        int [] newArray = new int[xsai.length - 1];

        for (int i = 0; i < xsai.length - 1; i++){
            newArray[i] = xsai[i];
        }

        xsai= newArray;
    }
    public void removeLastY(){
        int [] newArray = new int[ykai.length - 1];

        for (int i = 0; i < ykai.length - 1; i++){
            newArray[i] = ykai[i];
        }

        ykai= newArray;
    }
    public void removeFirstX(){
        // Keeps all entries except the first, shifting the rest down by one.
        int [] newArray = new int[xsai.length - 1];

        for (int i = 1; i < xsai.length; i++){
            newArray[i-1] = xsai[i];
        }

        xsai= newArray;
    }
    public void removeFirstY(){
        int [] newArray = new int[ykai.length - 1];

        for (int i = 1; i < ykai.length; i++){
            newArray[i-1] = ykai[i];
        }

        ykai= newArray;
    }

    /**
     * Refills both coordinate pools and kryptys, then strips every direction that would step off
     * the 9x9 grid from (x, y).
     */
    public void removeKryptys(int x, int y){
        // Value 8 is included although no case in the switch moves for it; drawing it only costs
        // one pick.
        kryptys = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8};

        // Refilling the coordinate pools here is why generuoti's empty-pool check fires only after
        // failed first-cell tries in a row.
        xsai = new int[9];
        for (int i = 0; i < xsai.length; i++){
            xsai[i] = i;
        }

        ykai = new int[9];
        for (int i = 0; i < ykai.length; i++){
            ykai[i] = i;
        }

        //pozicija 0 0
        if (x == 0 && y == 0){
            removeSpecificKryptis(0);
            removeSpecificKryptis(1);
            removeSpecificKryptis(2);
            removeSpecificKryptis(3);
            removeSpecificKryptis(5);
        }
        //pozicija 0 8
        else if (x == 0 && y == 8){
            removeSpecificKryptis(0);
            removeSpecificKryptis(3);
            removeSpecificKryptis(5);
            removeSpecificKryptis(6);
            removeSpecificKryptis(7);

        }
        //pozicija 8 0
        else if (x == 8 && y == 0){
            removeSpecificKryptis(0);
            removeSpecificKryptis(1);
            removeSpecificKryptis(2);
            removeSpecificKryptis(4);
            removeSpecificKryptis(7);

        }
        //pozicija 8 8
        else if (x == 8 && y == 8){
            removeSpecificKryptis(2);
            removeSpecificKryptis(4);
            removeSpecificKryptis(5);
            removeSpecificKryptis(6);
            removeSpecificKryptis(7);
        }

        else{

            // The edges are checked separately, so a non-corner edge cell loses three directions
            // and an interior cell loses none.
            if (x == 0)
            {
                removeSpecificKryptis(0);
                removeSpecificKryptis(3);
                removeSpecificKryptis(5);
            }
            if (x == 8){
                removeSpecificKryptis(2);
                removeSpecificKryptis(4);
                removeSpecificKryptis(7);
            }
            if (y == 0)
            {
                removeSpecificKryptis(0);
                removeSpecificKryptis(1);
                removeSpecificKryptis(2);
            }
            if (y == 8)
            {
                removeSpecificKryptis(5);
                removeSpecificKryptis(6);
                removeSpecificKryptis(7);
            }
        }

    }

    public char[][] returnMatrix(){
        // Returns the field itself, so callers see the live board and any change they make alters
        // it; returnZodziai does the same.
        return matrica;
    }
    public String[] returnZodziai(){
        return zodziai;
    }
}
