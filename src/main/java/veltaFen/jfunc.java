package veltaFen;

public class jfunc {
    /**
     * Returns the num-th piece of text split on dlm, counting from 1. A negative num counts from
     * the end. Scan("a b c", 2) gives "b", and Scan("a b c", -1) gives "c". A num of 0, or one
     * with no such piece, gives "".
     */
    public static String Scan(String text, int num, String dlm) {
    int StartKey = 0, KeysFound=0, EndKey =0;
    String TempText = "";

    int TempNum = Math.abs(num);

    // extract length of delimiter
    int dlmlen = dlm.length();

    // if num < 0, reverse input text
    if(num < 0) {
        // When counting from the end, the text and delimiter are reversed, the piece is found from the front, and
        // the result is reversed back.
        TempText = new StringBuffer(text).reverse().toString();
        dlm = new StringBuffer(dlm).reverse().toString();
    }
    else{
        TempText = text;
    }


    // find the delimiters bounding the requested word
    for( int i =0; i< (TempText.length() - dlmlen) + 1; i++){
        if(TempText.substring(i, i + dlmlen).equals(dlm)) {
            KeysFound++;
            if(KeysFound == (TempNum- 1)){
                StartKey = i +dlmlen;
            }
            else if(KeysFound == TempNum) {
                EndKey = i;
                break;
            }
        }
    }


    // EndKey not found: the word runs to the end of the text, if it exists at all
    if(EndKey == 0){
        if(KeysFound != (TempNum -1)){
            return "";
        }
        else{
            EndKey = TempText.length() ;
        }
    }


    //get sub-string
    String TempOut =TempText.substring(StartKey, EndKey);
    if(num < 0) {
        TempOut = new StringBuffer(TempOut).reverse().toString();
    }
    return TempOut;
    }


    public static String Scan(String text, int num) {
        return Scan(text,num, " ");
    }
}
