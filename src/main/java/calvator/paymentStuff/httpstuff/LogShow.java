/*
 * Provides one lazily created instance whose logging methods take a tag and a value and discard
 * both, so log calls elsewhere record nothing.
 */
package calvator.paymentStuff.httpstuff;

public class LogShow {
    private static final boolean debugEnabled = false;

    private static LogShow mykind = null;
    private LogShow(){
    }

    /**
     * Builds the instance on the first call; every later call returns that same object.
     */
    public static LogShow mykind(){
        if(mykind == null){
            mykind = new LogShow();
        }
        return mykind;
    }

    public void loginfo(String setString,String setValue){
    }

    public void logdubg(String setString,String setValue){
    }

    public void logwarr(String setString,String setValue){
    }

    public void logver(String setString,String setValue){
    }

    public void logerror(String setString,String setValue){
    }

    private void putpd(boolean debugEnabled){
    }

}
