/*
 * Builds a 10x10 digit-search grid: eight random digit strings, 5 to 9 long, are laid in along
 * paths that may turn at every step toward any of eight neighbouring cells. Leftover cells are
 * then filled with random digits. generuoti places one word per call and calls itself until eight
 * are stored. It draws candidates from gautiZodi, which uses tinka to reject any that overlap
 * stored words, and builds each path in a scratch grid so a failed path never touches matrica. The
 * direction and coordinate pools are shared fields that the remove methods shrink by copying and
 * removeKryptys refills.
 */
package com.if060051.numbers;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import java.io.IOException;
import java.util.Random;

public class mediumMatrix {

    /**
     * Indexed [x][y]; '.' marks a free cell until generuoti fills the rest with random digits
     * after the eighth word.
     */
    char matrica[][];
    /**
     * Only the first zodziu entries are set; later entries stay null, which tinka skips.
     */
    String zodziai[]; // visi sugeneruoti zodziai
    /**
     * Keys 0 to 8 still untried from the current cell; the switch in generuoti maps 0 to 7 onto
     * neighbour offsets.
     */
    private int kryptys[]; // mozines krypys
    /**
     * Row and column candidates for a word's first cell, drawn without replacement so a start
     * search ends after at most ten draws.
     */
    private int xsai[]; // x'ai
    private int ykai[]; // y'ai
    private int kategorija = 0;
    int zodziu = 0;
    private String abcdef; // naudojami simboliai
    private DataBaseHelper myDbHelper;
    private boolean db_open = false;
    private String[] kategorijos;
    /**
     * Reset by clean; once it reaches 100, gautiZodi wipes the whole grid before drawing.
     */
    int count = 0; // kiek zodziu yra bandyta sugeneruoti
    private String bestTime;

    /**
     * The stored time is read once here with the category name taken from the string array, so
     * kategorija must be a valid index into it; the database is closed again and generuoti reopens
     * it.
     */
    public mediumMatrix(int kategorija, Context context) {
        myDbHelper = new DataBaseHelper(context);
        abcdef = "0123456789";
        this.kategorija = kategorija;
        kategorijos = context.getResources().getStringArray(R.array.kategorijos_array);
        matrica = new char[10][10];

        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                matrica[i][j] = '.';
            }
        }

        zodziai = new String[8];
        open_db();
        bestTime = myDbHelper.getLaikas(kategorijos[this.kategorija], 1);
        close_db();
    }

    /**
     * A failed createDataBase becomes an Error; db_open is set only after openDataBase returns, so
     * a failed open leaves it false.
     */
    public void open_db() {
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            myDbHelper.openDataBase();
            db_open = true;
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    public void close_db() {
        myDbHelper.close();
        db_open = false;
    }

    /**
     * Length is r.nextInt(5) + 5, giving 5 to 9 digits; draws repeat until tinka accepts one, and
     * each accepted word counts toward the 100 limit.
     */
    public String gautiZodi() {
        String zodis = "";
        boolean tinka = false;

        // After 100 accepted words clean empties the grid and the word list, so placement restarts
        // from a blank grid rather than retrying on a crowded one.
        if (count >= 100) {
            clean();
        }

        Random r = new Random();
        char zodzioRaide;
        int ilgis;

        while (!tinka) {
            zodis = "";
            ilgis = r.nextInt(5) + 5;

            for (int i = 0; i < ilgis; i++) {
                zodzioRaide = abcdef.charAt(r.nextInt(abcdef.length()));
                zodis += Character.toString(zodzioRaide);
            }

            tinka = tinka(zodis);
        }

        count++;
        return zodis;
    }

    /**
     * Rejects a candidate that is a substring of any stored word, or contains one: with "123456"
     * stored, both "23456" and "91234567" fail, while "654321" passes.
     */
    public boolean tinka(String zodis) {
        int i = 0;
        boolean tinka = true;

        try {
            while ((i < zodziu) && tinka) {
                if (!(zodis == null || zodziai[i] == null)) {
                    if (zodis.length() <= zodziai[i].length()) {
                        if (zodziai[i].contains(zodis)) {
                            tinka = false;
                        }
                    } else {
                        if (zodis.contains(zodziai[i])) {
                            tinka = false;
                        }
                    }
                }

                i++;
            }
        } catch (Exception e) {
            Log.e("kyrie", e.getMessage(), e.getCause());
        }

        return tinka;
    }

    public String getGeriausiasLaikas() {
        return bestTime;
    }

    /**
     * Each call either stores one word and recurses, or restarts itself, until eight words exist;
     * the recursion depth grows with every attempt.
     */
    public void generuoti() {
        if (db_open == false) {
            open_db();
        }

        // Pools are rebuilt on every call, so a restart or the next word begins with all
        // directions and coordinates available.
        kryptys = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8}; // visos krypys
        xsai = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}; // visos x ai
        ykai = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}; // visos y ai
        Random r = new Random();
        // The path is built here and copied into matrica only when the whole word fits.
        char laikina[][] = new char[10][10];

        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                laikina[i][j] = '.';
            }
        }

        int x = 0, y = 0, krypties_raktas = 0, eiles_adresas = 1;
        int n = 0;
        String zodis = "";

        // sugeneruojam zodi, kuris tiktu i matrica
        while (n == 0) {
            zodis = gautiZodi();

            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 10; j++) {
                    if ((matrica[i][j] == zodis.charAt(0)) || (matrica[i][j] == '.')) {
                        n = 1;
                        break;
                    }
                }
            }
        }

        // pradedam ji deti i laikina matrica
        n = 0;

        // x and y are drawn from separate pools, so ten attempts pair ten distinct rows with ten
        // distinct columns, e.g. (3,7) then (0,2).
        while (n == 0) {
            int randomXid = r.nextInt(xsai.length);
            x = xsai[randomXid];
            removeX(randomXid);
            int randomYid = r.nextInt(ykai.length);
            y = ykai[randomYid];
            removeY(randomYid);

            // A start cell fits if it is free or already holds the same digit, letting words share
            // it.
            if ((matrica[x][y] == zodis.charAt(0)) || (matrica[x][y] == '.')) {
                laikina[x][y] = zodis.charAt(0);
                removeKryptys(x, y);
                n = 1;
            }

            // Both pools hit zero together after ten misses, and the whole call restarts with a
            // new word. On success removeKryptys has just refilled them to ten, so this cannot
            // fire after a tenth-draw success.
            if ((xsai.length==0)||(ykai.length==0)){ // uzstrigo - bandom is naujo
                generuoti();
                return;
            }
        }

        n = 0;

        // Each iteration spends one direction; a successful step refills the directions for the
        // new cell, so the path may turn at every digit.
        while (n == 0) {
            int randomIndex = r.nextInt(kryptys.length);
            krypties_raktas = kryptys[randomIndex];
            removeKryptis(randomIndex);

            // Offsets (dx,dy): 0 (-1,-1), 1 (0,-1), 2 (+1,-1), 3 (-1,0), 4 (+1,0), 5 (-1,+1), 6
            // (0,+1), 7 (+1,+1); key 8 matches no case and only uses up a draw.
            switch (krypties_raktas) {
                case 0:
                    // The target must be unused by this path and either free in matrica or holding
                    // the same digit; removeKryptys has already dropped keys that would leave the
                    // grid.
                    if ((laikina[x - 1][y - 1] == '.') && ((matrica[x - 1][y - 1] == zodis.charAt(eiles_adresas)) || (matrica[x - 1][y - 1] == '.'))) {
                        laikina[x - 1][y - 1] = zodis.charAt(eiles_adresas);
                        eiles_adresas++;
                        x = x - 1;
                        y = y - 1;
                        removeKryptys(x, y);
                    }

                    break;
                case 1:
                    if ((laikina[x][y - 1] == '.') && ((matrica[x][y - 1] == zodis.charAt(eiles_adresas)) || (matrica[x][y - 1] == '.'))) {
                        laikina[x][y - 1] = zodis.charAt(eiles_adresas);
                        eiles_adresas++;
                        y = y - 1;
                        removeKryptys(x, y);
                    }

                    break;
                case 2:
                    if ((laikina[x + 1][y - 1] == '.') && ((matrica[x + 1][y - 1] == zodis.charAt(eiles_adresas)) || (matrica[x + 1][y - 1] == '.'))) {
                        laikina[x + 1][y - 1] = zodis.charAt(eiles_adresas);
                        eiles_adresas++;
                        x = x + 1;
                        y = y - 1;
                        removeKryptys(x, y);
                    }

                    break;
                case 3:
                    if ((laikina[x - 1][y] == '.') && ((matrica[x - 1][y] == zodis.charAt(eiles_adresas)) || (matrica[x - 1][y] == '.'))) {
                        laikina[x - 1][y] = zodis.charAt(eiles_adresas);
                        eiles_adresas++;
                        x = x - 1;
                        removeKryptys(x, y);
                    }

                    break;
                case 4:
                    if ((laikina[x + 1][y] == '.') && ((matrica[x + 1][y] == zodis.charAt(eiles_adresas)) || (matrica[x + 1][y] == '.'))) {
                        laikina[x + 1][y] = zodis.charAt(eiles_adresas);
                        eiles_adresas++;
                        x = x + 1;
                        removeKryptys(x, y);
                    }

                    break;
                case 5:
                    if ((laikina[x - 1][y + 1] == '.') && ((matrica[x - 1][y + 1] == zodis.charAt(eiles_adresas)) || (matrica[x - 1][y + 1] == '.'))) {
                        laikina[x - 1][y + 1] = zodis.charAt(eiles_adresas);
                        eiles_adresas++;
                        x = x - 1;
                        y = y + 1;
                        removeKryptys(x, y);
                    }

                    break;
                case 6:
                    if ((laikina[x][y + 1] == '.') && ((matrica[x][y + 1] == zodis.charAt(eiles_adresas)) || (matrica[x][y + 1] == '.'))) {
                        laikina[x][y + 1] = zodis.charAt(eiles_adresas);
                        eiles_adresas++;
                        y = y + 1;
                        removeKryptys(x, y);
                    }

                    break;
                case 7:
                    if ((laikina[x + 1][y + 1] == '.') && ((matrica[x + 1][y + 1] == zodis.charAt(eiles_adresas)) || (matrica[x + 1][y + 1] == '.'))) {
                        laikina[x + 1][y + 1] = zodis.charAt(eiles_adresas);
                        eiles_adresas++;
                        x = x + 1;
                        y = y + 1;
                        removeKryptys(x, y);
                    }

                    break;
            }

            // eiles_adresas counts digits placed; when it equals the length, only the non-'.'
            // scratch cells are copied, so the grid's other cells are kept.
            if (zodis.length() == eiles_adresas) {
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        if (laikina[i][j] != '.') {
                            matrica[i][j] = laikina[i][j];
                        }
                    }
                }

                zodziai[zodziu] = zodis;
                zodziu++;
                n = 1;
            }

            // With no directions left the word is abandoned and its scratch path discarded; zodziu
            // is unchanged, so the next call retries.
            if (kryptys.length == 0) {
                n = 1;
            }
        }

        if (zodziu < 8) {
            generuoti();
        } else {
            close_db();

            // Runs only after the eighth word; any free cell gets a random digit, so the grid
            // holds no '.' afterwards.
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 10; j++) {
                    if (matrica[i][j] == '.') {
                        matrica[i][j] = abcdef.charAt(r.nextInt(abcdef.length()));
                    }
                }
            }
        }
    }

    /**
     * Clears the grid in place and starts a new word array; arrays handed out earlier by
     * returnZodziai keep their old contents.
     */
    public void clean() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                matrica[i][j] = '.';
            }
        }

        zodziai = new String[8];
        zodziu = 0;
        count = 0;
    }

    /**
     * Copies every element except the given index, e.g. removing index 2 from {0..8} gives
     * {0,1,3,4,5,6,7,8}.
     */
    public void removeKryptis(int index) {
        int[] kopija = new int[kryptys.length - 1];
        int i;
        int p = 0;

        for (i = 0; i < kryptys.length; i++) {
            if (i != index) {
                kopija[p] = kryptys[i];
                p++;
            }
        }

        kryptys = kopija;
    }

    /**
     * Same copy-and-skip scheme as removeKryptis, applied to the row pool.
     */
    public void removeX(int index) {
        int[] kopija = new int[xsai.length - 1];
        int i;
        int p = 0;

        for (i = 0; i < xsai.length; i++) {
            if (i != index) {
                kopija[p] = xsai[i];
                p++;
            }
        }

        xsai = kopija;
    }

    /**
     * Same copy-and-skip scheme as removeKryptis, applied to the column pool.
     */
    public void removeY(int index) {
        int[] kopija = new int[ykai.length - 1];
        int i;
        int p = 0;

        for (i = 0; i < ykai.length; i++) {
            if (i != index) {
                kopija[p] = ykai[i];
                p++;
            }
        }

        ykai = kopija;
    }

    /**
     * Removes a key by value and does nothing if it is absent, so overlapping edge rules in
     * removeKryptys can ask for the same key twice.
     */
    public void removeSpecificKryptis(int individus) {
        int i, p = 0;
        int[] naujas;
        boolean suRasta = false;

        for (i = 0; i < kryptys.length; i++) {
            if (kryptys[i] == individus) {
                suRasta = true;
                break;
            }
        }

        if (!suRasta) {
            return;
        }

        naujas = new int[kryptys.length - 1];

        for (i = 0; i < kryptys.length; i++) {
            if (kryptys[i] != individus) {
                naujas[p] = kryptys[i];
                p++;
            }
        }

        kryptys = naujas;
    }

    /**
     * Keeps all but the final element of the row pool.
     */
    public void removeLastX() {
        int[] kopija = new int[xsai.length - 1];
        int i;

        for (i = 0; i < (xsai.length - 1); i++) {
            kopija[i] = xsai[i];
        }

        xsai = kopija;
    }

    /**
     * Keeps all but the final element of the column pool.
     */
    public void removeLastY() {
        int[] kopija = new int[ykai.length - 1];
        int i;

        for (i = 0; i < (ykai.length - 1); i++) {
            kopija[i] = ykai[i];
        }

        ykai = kopija;
    }

    /**
     * Shifts elements one slot left, dropping the first row candidate.
     */
    public void removeFirstX() {
        int[] kopija = new int[xsai.length - 1];
        int i;

        for (i = 1; i < xsai.length; i++) {
            kopija[i-1] = xsai[i];
        }

        xsai = kopija;
    }

    /**
     * Shifts elements one slot left, dropping the first column candidate.
     */
    public void removeFirstY() {
        int[] kopija = new int[ykai.length - 1];
        int i;

        for (i = 1; i < ykai.length; i++) {
            kopija[i-1] = ykai[i];
        }

        ykai = kopija;
    }

    /**
     * Refills the directions, then removes those that would leave the grid from (x, y). Cell
     * (0,0) keeps only 4, 6, 7 and 8.
     */
    public void removeKryptys(int x, int y) {
        // The coordinate pools are refilled too, which keeps the start search's empty-pool check
        // in generuoti from firing after a successful placement.
        kryptys = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8};
        xsai = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        ykai = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

        if ((x == 0) && (y == 0)) { // kampai
            removeSpecificKryptis(0);
            removeSpecificKryptis(1);
            removeSpecificKryptis(2);
            removeSpecificKryptis(3);
            removeSpecificKryptis(5);
            return;
        }

        if ((x == 0) && (y == 9)) {
            removeSpecificKryptis(0);
            removeSpecificKryptis(3);
            removeSpecificKryptis(5);
            removeSpecificKryptis(6);
            removeSpecificKryptis(7);
            return;
        }

        if ((x == 9) && (y == 0)) {
            removeSpecificKryptis(0);
            removeSpecificKryptis(1);
            removeSpecificKryptis(2);
            removeSpecificKryptis(4);
            removeSpecificKryptis(7);
            return;
        }

        if ((x == 9) && (y == 9)) {
            removeSpecificKryptis(2);
            removeSpecificKryptis(4);
            removeSpecificKryptis(5);
            removeSpecificKryptis(6);
            removeSpecificKryptis(7);
            return;
        }

        // Edge rules add up: at (0,5) keys 0, 3 and 5 go, leaving 1, 2, 4, 6, 7 and 8.
        if (x == 0) { // krastai
            removeSpecificKryptis(0);
            removeSpecificKryptis(3);
            removeSpecificKryptis(5);
        }

        if (x == 9) {
            removeSpecificKryptis(2);
            removeSpecificKryptis(4);
            removeSpecificKryptis(7);
        }

        if (y == 0) {
            removeSpecificKryptis(0);
            removeSpecificKryptis(1);
            removeSpecificKryptis(2);
        }

        if (y == 9) {
            removeSpecificKryptis(5);
            removeSpecificKryptis(6);
            removeSpecificKryptis(7);
        }
    }

    /**
     * Returns the array this object keeps writing, so a later generuoti or clean changes what the
     * caller sees.
     */
    public char[][] returnMatrix() {
        return matrica;
    }

    public String[] returnZodziai() {
        return zodziai;
    }

}
