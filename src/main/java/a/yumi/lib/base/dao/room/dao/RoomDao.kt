/*
 * Room data access for RoomData rows: bulk insert, bulk update and loading the whole table.
 */
package a.yumi.lib.base.dao.room.dao

import a.yumi.lib.base.dao.room.bean.RoomData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

@Dao
interface RoomDao{

    /**
     * A row with an existing id is replaced; returns one row ID per input.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRoom(vararg roomData: RoomData): Array<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRoom(vararg roomData: RoomData): Int

    @Query("select * from RoomData")
    fun loadAllRoom(): List<RoomData>

}
