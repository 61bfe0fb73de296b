/*
 * Room table of RoomData rows, keyed by id, each holding a name.
 */
package a.yumi.lib.base.dao.room.bean

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "RoomData")
data class RoomData(

    @field:PrimaryKey
    var id: Int,

    var name: String)
