package welvanex;

public class launchThreads {

    launchThreads(int i) {
        
        createThreads(i);

    }

    /**
     * Starts up to i reader threads with 1-based file numbers. Creation stops once the last file
     * in listFiles is handed out.
     */
    void createThreads(int i) {
    
        for(int r = 1; r <= i; r++) {
            mainThread.filesTreated++;
            new newThread(mainThread.filesTreated);
            if(mainThread.filesTreated == mainThread.getTotalFiles()) {  // we have created as many threads as files
                mainThread.continueThreadCreation = false;
                break;
            }
        }

    }

}
