/*
 * Runs an idle clicker game on Processing: a start/exit menu, then a screen where clicking a coin
 * adds one unit and six buyable producers add income per second. All state lives in fields shared
 * by draw, which runs each frame, and mouseClicked, which handles clicks. The ecran field picks
 * the menu (0) or the game (1). Each game frame, draw credits income, rebuilds cps from the
 * producer counts, redraws the shop and reprices each producer from its count. mouseClicked spends
 * the balance and raises counts, and draw picks these up on the next frame.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class sketch_211201a extends PApplet {
  
  /**
   * Coin and shop button images, loaded once in setup.
   */
  PImage bitcoinImage;
  PImage curseur;
  PImage geek;
  PImage carte;
  PImage minage;
  PImage maison;
  PImage usine;
  float compteur;
  /**
   * Balance, a float so that fractional income from each frame adds up.
   */
  float bitcoin = 0;
  float bitcoinX = 140;
  float bitcoinY = 300;
  float bitcoinW = 200;
  float bitcoinH = 200;
  float cps = 0;
  /**
   * Each producer has a cost, a count and a fill grey; draw overwrites the cost each frame from
   * the count.
   */
  float curseurCout = 15;
  int curseurNombre = 0;
  int curseurCouleur = 255;
  float geekCout = 200;
  int geekNombre = 0;
  int geekCouleur = 255;
  float carteCout = 1000;
  int carteNombre = 0;
  int carteCouleur = 255;
  float minageCout = 2000;
  int minageNombre = 0;
  int minageCouleur = 255;
  float maisonCout = 50000;
  int maisonNombre = 0;
  int maisonCouleur = 255;
  float usineCout = 100000;
  int usineNombre = 0;
  int usineCouleur = 255;
  /**
   * 0 shows the menu, 1 the game; only the Start click changes it, from 0 to 1.
   */
  int ecran = 0;
  PImage start;
  PImage exit;
  PImage bitcoin1;
  
  
  
  public void setup()
  {
    background(91, 99, 132);
    // Income per frame is cps/60, so at 60 fps the balance grows by cps each second.
    frameRate(60);
    
    bitcoinImage = loadImage("Bitcoin.png");
    curseur = loadImage("curseur.png");
    geek = loadImage("geek.png");
    carte = loadImage("carte.png");
    minage = loadImage("minage.png");
    maison = loadImage("maison.png");
    usine = loadImage("usine.png");
  }
  
  public void draw()
  {
    if(ecran == 0)
    {
      afficherMenu();
    }
    else if(ecran == 1)
    {    
    background(91, 99, 132);
    
//AFFICHAGE DES IMAGES (BOUTONS DES AUTO CLICKERS)
    
    image(bitcoinImage, bitcoinX, bitcoinY, bitcoinW, bitcoinH);

    image(curseur, 485, 200, 100, 100);
    
    image(geek, 480, 300, 100, 100);
    
    image(carte, 470, 410, 100, 100);
    
    image(minage, 480, 510, 100, 100);
    
    image(maison, 465, 620, 100, 100);
    
    image(usine, 470, 730, 100, 100);
 
 // AFFICHAGE DE LA VALEUR DU NOMBRE DE BITCOIN
    
    textSize(50);
    text("Bitcoin:"+ nf(bitcoin,0, 2), 10, 250);
    fill(0);
    textSize(15);
    text("CPS: "+ nf(cps, 0, 2), 12, 280);
    
//ASSOCIATION DES CPS PAR SECONDE AU NOMBRE D'AUTO CLICKERS
    
    bitcoin += (cps * 1)/60;
    
    // Runs after the balance is credited, so a new producer pays out from the next frame. Weights
    // are 1, 5, 10, 25, 50 and 100; for example 2 cursors and 1 geek give 7, which is 7/60 ≈ 0.117
    // per frame.
    cps = (curseurNombre * 1) + (geekNombre * 5) + (carteNombre * 10) + (minageNombre * 25) + (maisonNombre * 50) + (usineNombre * 100);
        
//AJOUT DES ACHATS DANS LE JEU
        
    fill(curseurCouleur);  
    // This spans x 590 to 880 and y 210 to 285, the same box mouseClicked tests for this purchase;
    // change both together.
    rect(590, 210, 290, 75);    
    fill(0);
    textSize(14);
    text("Acheter un clicker automatique (1 CPS)", 592, 225);
    text("Prix:"+ nf(curseurCout, 0, 2), 592, 243);
    text("Nombre d'auto clicker: "+curseurNombre, 592, 260);
    // Price rises 7% per unit owned: after 3 purchases, 15 × 1.07³ ≈ 18.38. It is computed after
    // the price text is drawn, so the shown price updates one frame after a purchase.
    curseurCout = 15 * pow(1.07f, curseurNombre);
    
    fill(geekCouleur);
    rect(590, 312, 290, 85);   
    fill(0);
    textSize(14);
    text("Acheter un geek (5 CPS)",595, 330);
    text("Prix:"+ nf(geekCout, 0, 2), 595, 348);
    text("Nombre de geek: "+geekNombre, 595, 366);
    geekCout = 200 * pow(1.07f, geekNombre);
    
    fill(carteCouleur);
    rect(590, 414, 290, 75);    
    fill(0);
    textSize(14);
    text("Acheter une carte graphique (10 CPS)", 595, 432);
    text("Prix:"+ nf(carteCout, 0, 2), 595, 451);
    text("Nombre de carte graphique: "+ carteNombre, 595, 472);
    carteCout = 1000 * pow(1.07f, carteNombre);

    fill(minageCouleur);
    rect(590, 510, 290, 95);    
    fill(0);
    textSize(14);
    text("Acheter un minage automatique (25 CPS)", 595, 528);
    text("Prix:"+ nf(minageCout, 0, 2), 595, 548);
    text("Nombre de minage: "+ minageNombre, 595, 566);
    minageCout = 2000 * pow(1.07f, minageNombre);
    
    fill(maisonCouleur);
    rect(590, 620, 290, 95); 
    fill(0);
    textSize(14);
    text("Acheter une maison (50 CPS)", 595, 640);
    text("Prix:" + nf(maisonCout, 0, 2), 595, 658);
    text("Nombre de maison: "+ maisonNombre, 595, 676);
    maisonCout = 50000 * pow(1.07f, maisonNombre);
    
    fill(usineCouleur);
    rect(590, 730, 290, 95);
    fill(0);
    textSize(14);
    text("Acheter une usine (100 CPS)",595, 750);
    text("Prix:"+ nf(usineCout, 0, 2), 595, 768);
    text("Nombre d'usine: "+ usineNombre, 595, 786);
    usineCout = 100000 * pow(1.07f, usineNombre);
    
    
    // Grey 200 marks a producer the balance can't cover, the same test mouseClicked uses. The
    // fills are set after the rectangles are drawn, so they take effect on the next frame.
    if(bitcoin < curseurCout){
      curseurCouleur = 200;
    }
    else
    {
      curseurCouleur = 255;
    }
    if(bitcoin < geekCout){
      geekCouleur = 200;
    }
    else
    {
      geekCouleur = 255;
    }
    if(bitcoin < carteCout){
      carteCouleur = 200;
    }
    else
    {
      carteCouleur = 255;
    }
    if(bitcoin < minageCout){
      minageCouleur = 200;
    }
    else
    {
      minageCouleur = 255;
    }
    if(bitcoin < maisonCout){
      maisonCouleur = 200;
    }
    else
    {
      maisonCouleur = 255;
    }
    if(bitcoin < usineCout){
      usineCouleur = 200;
    }
    else
    {
      usineCouleur = 255;
    }

    }    
  }
  
  //CLICK DE LA SOURIS POUR ACHETER LES AUTO CLICKERS OU CHOISIR DANS LE MENU
  
  public void mouseClicked(){
      // The strict comparisons mean a click exactly on the image border does not count. The coin
      // only counts on the game screen, where it is drawn.
      if(mouseX > bitcoinX  && mouseX < (bitcoinX + bitcoinW)  && mouseY > bitcoinY  && mouseY < (bitcoinY + bitcoinH) && ecran == 1){       
      bitcoin = bitcoin + 1;      
    }
    // A purchase happens only if the balance covers the current cost. The y ranges don't overlap,
    // so one click buys at most one producer. The cost is refreshed on the next draw.
    if(mouseX > 590  && mouseX < 880  && mouseY > 210  && mouseY < 285 ){
      if( bitcoin >= curseurCout){
        bitcoin = bitcoin - curseurCout;
        curseurNombre = curseurNombre +1;        
      }    
    }
    if(mouseX > 590  && mouseX < 880  && mouseY > 312  && mouseY < 397 ){
      if( bitcoin >= geekCout){
        bitcoin = bitcoin - geekCout;
        geekNombre = geekNombre +1;        
      }    
    }
    if(mouseX > 590  && mouseX < 880  && mouseY > 414  && mouseY < 489 ){
      if( bitcoin >= carteCout){
        bitcoin = bitcoin - carteCout;
        carteNombre = carteNombre +1;        
      }    
    }
    if(mouseX > 590  && mouseX < 880  && mouseY > 510  && mouseY < 605 ){
      if( bitcoin >= minageCout){
        bitcoin = bitcoin - minageCout;
        minageNombre = minageNombre +1;        
      }    
    }
    if(mouseX > 590  && mouseX < 880  && mouseY > 620  && mouseY < 715 ){
      if( bitcoin >= maisonCout){
        bitcoin = bitcoin - maisonCout;
        maisonNombre = maisonNombre +1;        
      }    
    }
    if(mouseX > 590  && mouseX < 880  && mouseY > 730  && mouseY < 825 ){
      if( bitcoin >= usineCout){
        bitcoin = bitcoin - usineCout;
        usineNombre = usineNombre +1;        
      }    
    }
    // Start and Exit only respond while the menu is shown; their bounds match the images drawn in
    // afficherMenu.
    if(mouseX > 630 && mouseX < 810 && mouseY > 250 && mouseY < 330 && ecran == 0){
      ecran = 1;
    }
    if(mouseX > 630 && mouseX < 810 && mouseY > 350 && mouseY < 430 && ecran == 0){
      this.exit();
    }
  }
  
  public void afficherMenu()
  {
    background(91, 99, 132);
    start = loadImage("start.png");
    exit = loadImage("exit.png");
    bitcoin1 = loadImage("bitcoin1.png");
    
    // These positions must stay in step with the button hit boxes in mouseClicked.
    image(start, 630, 250, 180, 80);
    image(exit, 625, 350, 190, 90);
    image(bitcoin1, 300, 240, 200, 200);
    image(bitcoin1, 940, 240, 200, 200);
    
  }
  
  public void settings()
  {
    // Processing needs fullScreen to be called from settings, not setup.
    fullScreen();
  } 

  public static void main(String[] passedArgs)
  {
    // PApplet.main starts the sketch by its class name; any command-line arguments are appended
    // after it.
    String[] appletArgs = new String[] { "sketch_211201a" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
