package com.brarotro.exgratia.datastore.bank;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Data access for the bank table; BankDao_Impl implements it.
 */
@Dao
public interface BankDao {

    @Query("SELECT * FROM bank")
    List<Bank> getAll();

    @Query("DELETE FROM bank")
    void resetTable();

    /**
     * REPLACE overwrites a row with the same id.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<Bank> bankList);
}
