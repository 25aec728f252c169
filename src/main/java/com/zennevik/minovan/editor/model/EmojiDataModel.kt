/*
 * Holds one category's c_name, id, image and its list of image strings.
 */
package com.zennevik.minovan.editor.model

data class EmojiDataModel(val c_name  : String ,val id : String , val image :  String ,val images : ArrayList<String>)
