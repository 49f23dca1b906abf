/*
 * Draws one letter cell of a word grid and turns touches on it into selection changes. What is
 * drawn depends on the bound Lettre's state. A selected cell gets a solid yellow fill. A solution
 * cell gets a translucent yellow fill and a rounded black frame. A found cell gets one translucent
 * band per found word, then a coloured outline of each band, both oriented by that word's
 * direction. Any other cell gets only a grey frame and its text. Touch state lives in static
 * fields shared by every instance, so a press on one cell can be paired with the previous press on
 * another to select or clear a zone through the grid. onDraw and onTouchEvent both dereference the
 * bound Lettre, so setDonnées must run first, and onSizeChanged sets the bounds and stroke widths
 * onDraw uses.
 */
package com.fenbedex.android.motscaches;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import dorvoVan.GrilleLettres;
import dorvoVan.Lettre;
import dorvoVan.Mot;

/**
 * Extends AppCompatTextView so that super.onDraw still renders the letter text on top of the
 * shapes this class paints behind or over it.
 */
public class CustomTextViewLettre extends androidx.appcompat.widget.AppCompatTextView {

    final private int defaultColor;
    /**
     * Width of the horizontal and vertical band. It starts at 8 in init and is replaced by 65% of
     * the view width once the size is known.
     */
    private float strokeWidth;
    /**
     * Width of the diagonal band, also used as the side of the square that holds each diagonal end
     * cap.
     */
    private float lineWidth;
    /**
     * Position of the last ACTION_DOWN in view coordinates, compared with each ACTION_MOVE
     * position against touchSlop.
     */
    private float downX, downY;
    private RectF tempRect;
    /**
     * Whole view rectangle from the origin to the current width and height; it stays empty until
     * onSizeChanged runs.
     */
    private RectF bounds;
    private Lettre lettre = null;
    /**
     * Static, so one gesture mode is shared by all cells. This class assigns CLICK_MODE on a
     * first-pointer press, SCALE_MODE when another pointer is involved, and SANS_MODE after
     * release or cancel.
     */
    static ModeToucher touchMode= ModeToucher.SANS_MODE;
    /**
     * Static timestamps of the last press and the last move; their difference must pass 75 ms
     * before dragStartTask is posted.
     */
    private static long lastDownTime = 0L;
    private static long lastEventTime = 0L;
    /**
     * The letters of the two most recent presses, on any cell. Each ACTION_DOWN shifts
     * currentLettre into previousLettre, and ACTION_UP passes the pair to selectionnerZone.
     */
    public static Lettre previousLettre = null;
    public static Lettre currentLettre = null;
    /**
     * Set to DROITE or GAUCHE from the horizontal movement just before dragStartTask is posted.
     */
    GrilleLettres.DirectionDrag swipeDirection= GrilleLettres.DirectionDrag.DROITE;
    /**
     * True from a first-pointer press until dragStartTask is posted, another pointer goes down or
     * up, or the gesture is cancelled. While true, small moves are treated as a possible drag
     * start rather than clearing the selection.
     */
    private static boolean clickPending;
    Handler handler = null;
    /**
     * Built with a reference to this view and posted on handler from ACTION_MOVE.
     */
    Runnable dragStartTask = new DragStartTask(this);
    /**
     * The system's scaled touch slop in pixels for this display, read once in the constructor.
     */
    private final float touchSlop;
    final View.OnDragListener dragListener = new LettreDragListener(this);
    /**
     * SCROLL_MODE is tested on ACTION_UP alongside SCALE_MODE, and both make the release leave the
     * selection unchanged.
     */
    enum ModeToucher{
        SANS_MODE,CLICK_MODE,DRAG_AND_DROP_MODE,SCALE_MODE,SCROLL_MODE
    }

    /**
     * Only a Context is taken. init runs before the touch slop is read, and init's placeholder
     * widths hold until the first onSizeChanged.
     */
    public CustomTextViewLettre(Context context) {
        super(context);
        defaultColor = Color.BLACK;
        init();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Sets placeholder widths of 8 and 6 and empty rectangles so onDraw has values before the view
     * is measured, then creates the handler used to post dragStartTask.
     */
    private void init() {
        strokeWidth = 8;
        lineWidth = 6;
        tempRect = new RectF();
        bounds = new RectF();
        // Created on the thread that builds the view, so dragStartTask runs on that thread's
        // looper.
        handler= new Handler();
    }

    /**
     * Returns the Lettre bound by setDonnées, or null before any binding.
     */
    public Lettre getDonnées() {
        return lettre;
    }
    /**
     * Delegates to the bound Lettre, so a Lettre must already be bound.
     */
    public Point getPositionGrille() {return lettre.getPositionGrille();}

    @Override
    protected void onDraw(Canvas canvas) {

        // Adds antialiasing and linear text flags to the view's own text paint, so every
        // super.onDraw call below renders the letter with them.
        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        // A single Paint is created per draw and reused for every shape, so colour, style and
        // stroke width are set again before each shape that needs them.
        Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
        outlinePaint.setColor(Color.LTGRAY);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1);
        outlinePaint.setStrokeJoin(Paint.Join.MITER);
        // The 1-pixel light grey frame is drawn first in every state, so adjacent cells show a
        // grid line.
        canvas.drawRect(bounds, outlinePaint);

        // States are tested in the order selected, solution, found, and the first match wins. A
        // cell that is both selected and found shows only the yellow fill.
        if (lettre.getEtatEstSelectionnee()){
            outlinePaint.setColor(Lettre.COULEUR_JAUNE);
            outlinePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(bounds, outlinePaint);
            setTextColor(Color.BLACK);
            // The text is drawn after the fill so the letter stays visible on top of it.
            super.onDraw(canvas);
        } else if(lettre.getEtatEstSolution()) {
            outlinePaint.setColor(Lettre.COULEUR_JAUNE_TRANSPARENT);
            outlinePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(bounds, outlinePaint);
            // Inset by 2 pixels on every side so the 4-pixel rounded frame stays inside the view.
            // For a 100 by 100 cell the frame runs from 2 to 98 on both axes.
            RectF ovalRect = new RectF(bounds.left + 2, bounds.top + 2, bounds.right - 2, bounds.bottom - 2);
            outlinePaint.setColor(Color.BLACK);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(4);
            outlinePaint.setStrokeJoin(Paint.Join.MITER);
            canvas.drawRoundRect(ovalRect, 5, 5, outlinePaint);
            setTextColor(Color.BLACK);
            super.onDraw(canvas);
        }
        else if (lettre.isFound()) {
            // Each found word through this cell gets its own band. Two loops are used so that
            // every translucent band is painted before any coloured outline, which keeps a later
            // band from covering an earlier word's outline.
            int nombreMots = lettre.getNbMotsTrouves();

            // Premier passage : fond du trait de chaque mot trouvé
            for (int i=0; i<nombreMots; i++){
                outlinePaint.setColor(Color.TRANSPARENT);
                outlinePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(bounds, outlinePaint);
                setTextColor(Color.BLACK);
                // Each band is painted in the shared translucent silver colour, and the per-word
                // colour appears only in the second pass.
                outlinePaint.setColor(Mot.colorSilverTranslucent);
                outlinePaint.setStyle(Paint.Style.STROKE);
                outlinePaint.setStrokeWidth(strokeWidth);
                outlinePaint.setStrokeJoin(Paint.Join.MITER);
                // The direction picks one of four shapes: a horizontal band, a vertical band, or
                // one of the two diagonals.
                GrilleLettres.DirectionDrag direction = lettre.getDirectionOfWord(i);
                if(direction==GrilleLettres.DirectionDrag.DROITE || direction== GrilleLettres.DirectionDrag.GAUCHE) {
                    // offsetting shortens the band at its starting end and offsetted at its far
                    // end, each by half the band width, whenever isWordFullyOnGrid or isWordOnGrid
                    // is true for word i. With a width of 100, strokeWidth is 65 and each offset
                    // is 32.5.
                    float offsetting = 0;
                    float offsetted = 0;
                    if (lettre.isWordFullyOnGrid(i)) {
                        offsetting = strokeWidth / 2;
                    }
                    if (lettre.isWordOnGrid(i)) {
                        offsetted = strokeWidth / 2;
                    }

                    if(direction==GrilleLettres.DirectionDrag.DROITE) {
                        // Horizontal band through the vertical centre. With both flags true and a
                        // width of 100, it runs from x 32.5 to 67.5.
                        canvas.drawLine(bounds.left + offsetting, bounds.centerY(), bounds.right-offsetted, bounds.centerY(), outlinePaint);
                        if (lettre.isWordFullyOnGrid(i)){
                            // Cap at the left end. With offsetting at 32.5 the rectangle spans x
                            // 8.125 to 56.875 and the band height, so its centre sits at 32.5,
                            // where the line begins.
                            RectF ovalRect = new RectF(bounds.left + offsetting/4, bounds.centerY() - strokeWidth/2, bounds.left + offsetting +offsetting*3/4, bounds.centerY() + strokeWidth/2);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            // With useCenter and FILL, the 90 to 270 degree sweep fills the left
                            // half of the ellipse and rounds off the band's start.
                            canvas.drawArc(ovalRect, 90, 180, true, outlinePaint);
                        } else if (lettre.isWordOnGrid(i)){
                            // Because this is an else-if, only one cap is drawn for DROITE even
                            // when both flags are set. This one is the right half, 270 through 450
                            // degrees.
                            RectF ovalRect = new RectF(bounds.right - offsetted -offsetted*3/4, bounds.centerY() - strokeWidth/2, bounds.right-offsetted/4, bounds.centerY() + strokeWidth/2);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 270, 180, true, outlinePaint);
                        }
                    }
                    else if(direction==GrilleLettres.DirectionDrag.GAUCHE)
                    {
                        // For GAUCHE the two offsets swap ends: offsetted trims the left side and
                        // offsetting trims the right side.
                        canvas.drawLine(bounds.left + offsetted, bounds.centerY(), bounds.right-offsetting, bounds.centerY(), outlinePaint);
                        if (lettre.isWordOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.left + offsetted/4, bounds.centerY() - strokeWidth/2, bounds.left + offsetted +offsetted*3/4, bounds.centerY() + strokeWidth/2);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 90, 180, true, outlinePaint);

                        } else if (lettre.isWordFullyOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.right - offsetting -offsetting*3/4, bounds.centerY() - strokeWidth/2, bounds.right-offsetting/4, bounds.centerY() + strokeWidth/2);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 270, 180, true, outlinePaint);
                        }
                    }

                } else if(direction==GrilleLettres.DirectionDrag.BAS  || direction== GrilleLettres.DirectionDrag.HAUT) {
                    float offsetting = 0;
                    float offsetted = 0;
                    if (lettre.isWordFullyOnGrid(i)) {
                        offsetting = strokeWidth / 2;
                    }
                    if (lettre.isWordOnGrid(i)) {
                        offsetted = strokeWidth / 2;
                    }
                    if(direction==GrilleLettres.DirectionDrag.BAS){
                        // Vertical band through the horizontal centre, trimmed at the top by
                        // offsetting and at the bottom by offsetted.
                        canvas.drawLine(bounds.centerX(), bounds.top+offsetting, bounds.centerX(), bounds.bottom-offsetted, outlinePaint);
                        if (lettre.isWordFullyOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.centerX()-strokeWidth/2, bounds.top + offsetting/4, bounds.centerX() + strokeWidth/2, bounds.top + offsetting +offsetting*3/4);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            // The 180 to 360 degree sweep is the upper half of the ellipse,
                            // capping the top of the band.
                            canvas.drawArc(ovalRect, 180, 180, true, outlinePaint);
                        }
                        // This is a separate if rather than an else-if, so a BAS word can get both
                        // a top cap and a bottom cap.
                        if (lettre.isWordOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.centerX()-strokeWidth/2, bounds.bottom-offsetted-offsetted*3/4, bounds.centerX()+strokeWidth/2, bounds.bottom -offsetted/4);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            // The 0 to 180 degree sweep is the lower half, capping the bottom of
                            // the band.
                            canvas.drawArc(ovalRect, 0, 180, true, outlinePaint);
                        }
                    }
                    else if(direction==GrilleLettres.DirectionDrag.HAUT){
                        canvas.drawLine(bounds.centerX(), bounds.top+offsetted, bounds.centerX(), bounds.bottom-offsetting, outlinePaint);
                        if (lettre.isWordOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.centerX()-strokeWidth/2, bounds.top + offsetted/4, bounds.centerX() + strokeWidth/2, bounds.top + offsetted +offsetted*3/4);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 180, 180, true, outlinePaint);
                        }
                        if (lettre.isWordFullyOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.centerX()-strokeWidth/2, bounds.bottom-offsetting-offsetting*3/4, bounds.centerX()+strokeWidth/2, bounds.bottom -offsetting/4);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 0, 180, true, outlinePaint);
                        }


                    }
                } else if(direction==GrilleLettres.DirectionDrag.DIAG_DROITE_BAS || direction==GrilleLettres.DirectionDrag.DIAG_GAUCHE_HAUT ){
                    // bout insets the cap square from the corner. With lineWidth 65, bout is about
                    // 10.8, and the cap square spans about 10.8 to 75.8 with its centre near 43.3.
                    float bout = lineWidth/6;
                    // Diagonal bands use lineWidth as the stroke width. The FILL style set for a
                    // cap does not stop later drawLine calls from drawing, and the next word sets
                    // STROKE again.
                    outlinePaint.setStrokeWidth(lineWidth);
                    if(direction==GrilleLettres.DirectionDrag.DIAG_DROITE_BAS){
                        if (lettre.isWordFullyOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.left+bout, bounds.top+bout, bounds.left+bout+lineWidth, bounds.top+bout+lineWidth);
                            // The band runs from the cap centre to the bottom-right corner, so it
                            // meets the band drawn in the next cell along the diagonal.
                            canvas.drawLine(ovalRect.centerX(), ovalRect.centerY(), bounds.right,bounds.bottom, outlinePaint);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            // The 135 to 315 degree sweep is the half of the ellipse facing the
                            // upper-left, perpendicular to the diagonal.
                            canvas.drawArc(ovalRect, 135, 180, true, outlinePaint);
                        }
                        else if(lettre.isWordOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.right-bout-lineWidth, bounds.bottom-bout-lineWidth, bounds.right-bout, bounds.bottom-bout);
                            canvas.drawLine(bounds.left, bounds.top, ovalRect.centerX(), ovalRect.centerY(), outlinePaint);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 315, 180, true, outlinePaint);
                        }
                        else canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, outlinePaint);

                    }
                    else if(direction==GrilleLettres.DirectionDrag.DIAG_GAUCHE_HAUT)
                    {
                        // DIAG_GAUCHE_HAUT draws the same shapes as DIAG_DROITE_BAS, but tests the
                        // two flags in the opposite order at each end.
                        if (lettre.isWordOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.left+bout, bounds.top+bout, bounds.left+bout+lineWidth, bounds.top+bout+lineWidth);
                            canvas.drawLine(ovalRect.centerX(), ovalRect.centerY(), bounds.right,bounds.bottom, outlinePaint);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 135, 180, true, outlinePaint);

                        } else if (lettre.isWordFullyOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.right-bout-lineWidth, bounds.bottom-bout-lineWidth, bounds.right-bout, bounds.bottom-bout);
                            canvas.drawLine(bounds.left, bounds.top, ovalRect.centerX(), ovalRect.centerY(), outlinePaint);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 315, 180, true, outlinePaint);
                        }
                        else canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, outlinePaint);

                    }

                } else if(direction==GrilleLettres.DirectionDrag.DIAG_DROITE_HAUT || direction==GrilleLettres.DirectionDrag.DIAG_GAUCHE_BAS ){
                    float bout = lineWidth/6;
                    outlinePaint.setStrokeWidth(lineWidth);
                    if(direction==GrilleLettres.DirectionDrag.DIAG_DROITE_HAUT){
                        if (lettre.isWordOnGrid(i)){
                            // The cap sits in the top-right corner, and the 225 to 405 degree
                            // sweep faces up and right.
                            RectF ovalRect = new RectF(bounds.right-bout-lineWidth, bounds.top+bout, bounds.right-bout, bounds.top+bout+lineWidth);
                            canvas.drawLine(ovalRect.centerX(), ovalRect.centerY(), bounds.left, bounds.bottom, outlinePaint);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 225, 180, true, outlinePaint);

                        }
                        else if(lettre.isWordFullyOnGrid(i)){
                            // The cap sits in the bottom-left corner, and the 45 to 225 degree
                            // sweep faces down and left.
                            RectF ovalRect = new RectF(bounds.left+bout, bounds.bottom-bout-lineWidth, bounds.left+bout+lineWidth, bounds.bottom-bout);
                            canvas.drawLine(bounds.right, bounds.top, ovalRect.centerX(), ovalRect.centerY(), outlinePaint);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 45, 180, true, outlinePaint);
                        }
                        else canvas.drawLine(bounds.right, bounds.top, bounds.left, bounds.bottom, outlinePaint);

                    }
                    else if(direction==GrilleLettres.DirectionDrag.DIAG_GAUCHE_BAS)
                    {
                        if (lettre.isWordFullyOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.right-bout-lineWidth, bounds.top+bout, bounds.right-bout, bounds.top+bout+lineWidth);
                            canvas.drawLine(ovalRect.centerX(), ovalRect.centerY(), bounds.left, bounds.bottom, outlinePaint);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 225, 180, true, outlinePaint);
                        }
                        else if(lettre.isWordOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.left+bout, bounds.bottom-bout-lineWidth, bounds.left+bout+lineWidth, bounds.bottom-bout);
                            canvas.drawLine(bounds.right, bounds.top, ovalRect.centerX(), ovalRect.centerY(), outlinePaint);
                            outlinePaint.setStyle(Paint.Style.FILL);
                            canvas.drawArc(ovalRect, 45, 180, true, outlinePaint);
                        }
                        else canvas.drawLine( bounds.right, bounds.top, bounds.left, bounds.bottom, outlinePaint);

                    }

                }

                // The text is redrawn after each band so the letter stays above every translucent
                // band; this runs once per found word.
                super.onDraw(canvas);
            }
            // Second passage : contour du trait dans la couleur de chaque mot
            for (int i=0; i<nombreMots; i++){
                outlinePaint.setColor(Color.TRANSPARENT);
                outlinePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(bounds, outlinePaint);
                setTextColor(Color.BLACK);
                // Here the text is drawn before the outline, so the coloured outline lies over the
                // letter.
                super.onDraw(canvas);
                // Each word's outline uses that word's own colour from getWordColor.
                outlinePaint.setColor(lettre.getWordColor(i));
                outlinePaint.setStyle(Paint.Style.STROKE);
                // The outline is a thin 3-pixel stroke tracing the edges of the band from the
                // first pass.
                outlinePaint.setStrokeWidth(3);
                outlinePaint.setStrokeJoin(Paint.Join.MITER);
                GrilleLettres.DirectionDrag direction = lettre.getDirectionOfWord(i);
                if(direction==GrilleLettres.DirectionDrag.DROITE || direction== GrilleLettres.DirectionDrag.GAUCHE) {
                    float offsetting = 0;
                    float offsetted = 0;
                    if (lettre.isWordFullyOnGrid(i)) {
                        offsetting = strokeWidth / 2;
                    }
                    if (lettre.isWordOnGrid(i)) {
                        offsetted = strokeWidth / 2;
                    }

                    if(direction==GrilleLettres.DirectionDrag.DROITE) {
                        // The two lines sit at the band's top and bottom edges, centreY plus and
                        // minus half strokeWidth, with the same end trims as the first pass so
                        // they meet the caps.
                        canvas.drawLine(bounds.left + offsetting, bounds.centerY()+strokeWidth/2, bounds.right-offsetted, bounds.centerY()+strokeWidth/2, outlinePaint);
                        canvas.drawLine(bounds.left + offsetting, bounds.centerY()-strokeWidth/2, bounds.right-offsetted, bounds.centerY()-strokeWidth/2, outlinePaint);
                        if (lettre.isWordFullyOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.left + offsetting/4, bounds.centerY() - strokeWidth/2, bounds.left + offsetting +offsetting*3/4, bounds.centerY() + strokeWidth/2);
                            // With useCenter false and STROKE, only the curved edge of the cap is
                            // drawn, with no radius lines, so it closes the outline.
                            canvas.drawArc(ovalRect, 90, 180, false, outlinePaint);
                        } else if (lettre.isWordOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.right - offsetted -offsetted*3/4, bounds.centerY() - strokeWidth/2, bounds.right-offsetted/4, bounds.centerY() + strokeWidth/2);
                            canvas.drawArc(ovalRect, 270, 180, false, outlinePaint);
                        }
                    }
                    else if(direction==GrilleLettres.DirectionDrag.GAUCHE)
                    {
                        canvas.drawLine(bounds.left + offsetted, bounds.centerY()+strokeWidth/2, bounds.right-offsetting, bounds.centerY()+strokeWidth/2, outlinePaint);
                        canvas.drawLine(bounds.left + offsetted, bounds.centerY()-strokeWidth/2, bounds.right-offsetting, bounds.centerY()-strokeWidth/2, outlinePaint);
                        if (lettre.isWordOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.left + offsetted/4, bounds.centerY() - strokeWidth/2, bounds.left + offsetted +offsetted*3/4, bounds.centerY() + strokeWidth/2);
                            canvas.drawArc(ovalRect, 90, 180, false, outlinePaint);

                        }
                        else if (lettre.isWordFullyOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.right - offsetting -offsetting*3/4, bounds.centerY() - strokeWidth/2, bounds.right-offsetting/4, bounds.centerY() + strokeWidth/2);
                            canvas.drawArc(ovalRect, 270, 180, false, outlinePaint);
                        }
                    }

                } else if(direction==GrilleLettres.DirectionDrag.BAS  || direction== GrilleLettres.DirectionDrag.HAUT) {
                    float offsetting = 0;
                    float offsetted = 0;
                    if (lettre.isWordFullyOnGrid(i)) {
                        offsetting = strokeWidth / 2;
                    }
                    if (lettre.isWordOnGrid(i)) {
                        offsetted = strokeWidth / 2;
                    }
                    if(direction==GrilleLettres.DirectionDrag.BAS){
                        // The two lines trace the band's left and right edges, centreX minus and
                        // plus half strokeWidth.
                        canvas.drawLine(bounds.centerX()-strokeWidth/2, bounds.top+offsetting, bounds.centerX()-strokeWidth/2, bounds.bottom-offsetted, outlinePaint);
                        canvas.drawLine(bounds.centerX()+strokeWidth/2, bounds.top+offsetting, bounds.centerX()+strokeWidth/2, bounds.bottom-offsetted, outlinePaint);
                        if (lettre.isWordFullyOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.centerX()-strokeWidth/2, bounds.top + offsetting/4, bounds.centerX() + strokeWidth/2, bounds.top + offsetting +offsetting*3/4);
                            // The top cap outline, drawn only when isWordFullyOnGrid is true,
                            // matching the filled cap above.
                            canvas.drawArc(ovalRect, 180, 180, false, outlinePaint);
                        }
                        if (lettre.isWordOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.centerX()-strokeWidth/2, bounds.bottom-offsetted-offsetted*3/4, bounds.centerX()+strokeWidth/2, bounds.bottom -offsetted/4);
                            canvas.drawArc(ovalRect, 0, 180, false, outlinePaint);
                        }
                    }
                    else if(direction==GrilleLettres.DirectionDrag.HAUT){
                        canvas.drawLine(bounds.centerX()-strokeWidth/2, bounds.top+offsetted, bounds.centerX()-strokeWidth/2, bounds.bottom-offsetting, outlinePaint);
                        canvas.drawLine(bounds.centerX()+strokeWidth/2, bounds.top+offsetted, bounds.centerX()+strokeWidth/2, bounds.bottom-offsetting, outlinePaint);
                        if (lettre.isWordOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.centerX()-strokeWidth/2, bounds.top + offsetted/4, bounds.centerX() + strokeWidth/2, bounds.top + offsetted +offsetted*3/4);
                            canvas.drawArc(ovalRect, 180, 180, false, outlinePaint);
                        }
                        if (lettre.isWordFullyOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.centerX()-strokeWidth/2, bounds.bottom-offsetting-offsetting*3/4, bounds.centerX()+strokeWidth/2, bounds.bottom -offsetting/4);
                            canvas.drawArc(ovalRect, 0, 180, false, outlinePaint);
                        }


                    }
                } else if(direction==GrilleLettres.DirectionDrag.DIAG_DROITE_BAS || direction==GrilleLettres.DirectionDrag.DIAG_GAUCHE_HAUT ){
                    // demi-largeur du trait projetée sur les axes (2 * racine de 2)
                    float offset = lineWidth / 2.8284F;
                    // With lineWidth 65, offset is about 22.98. Moving both ends by minus and plus
                    // offset on x and y shifts each line sideways by offset times root two, about
                    // 32.5, which is half the band width, so the lines land on the band's edges.
                    float bout = lineWidth/6;
                    if(direction==GrilleLettres.DirectionDrag.DIAG_DROITE_BAS){
                        if (lettre.isWordFullyOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.left+bout, bounds.top+bout, bounds.left+bout+lineWidth, bounds.top+bout+lineWidth);
                            // The lower-left edge runs from the cap centre to just past the
                            // bottom-right corner; the canvas clips it at the view border.
                            canvas.drawLine(ovalRect.centerX()-offset, ovalRect.centerY()+offset, bounds.right-offset,bounds.bottom+offset, outlinePaint);
                            canvas.drawLine(ovalRect.centerX()+offset, ovalRect.centerY()-offset, bounds.right+offset,bounds.bottom-offset, outlinePaint);
                            // The outline of the cap half facing the upper-left, matching the
                            // filled cap from the first pass.
                            canvas.drawArc(ovalRect, 135, 180, false, outlinePaint);
                        }
                        else if(lettre.isWordOnGrid(i)) {
                            RectF ovalRect = new RectF(bounds.right - bout - lineWidth, bounds.bottom - bout - lineWidth, bounds.right - bout, bounds.bottom - bout);
                            canvas.drawLine(bounds.left-offset, bounds.top+offset, ovalRect.centerX()-offset, ovalRect.centerY()+offset, outlinePaint);
                            canvas.drawLine(bounds.left+offset, bounds.top-offset, ovalRect.centerX()+offset, ovalRect.centerY()-offset, outlinePaint);
                            canvas.drawArc(ovalRect, 315, 180, false, outlinePaint);
                        }
                        else {
                            // With no cap, both edges run past the corners by offset so they reach
                            // the view border on each side.
                            canvas.drawLine(bounds.left-offset, bounds.top+offset, bounds.right-offset, bounds.bottom+offset, outlinePaint);
                            canvas.drawLine(bounds.left+offset, bounds.top-offset, bounds.right+offset, bounds.bottom-offset, outlinePaint);
                        }
                    }
                    else if(direction==GrilleLettres.DirectionDrag.DIAG_GAUCHE_HAUT)
                    {
                        // The same shapes as DIAG_DROITE_BAS, with the two flags tested in the
                        // opposite order.
                        if (lettre.isWordOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.left+bout, bounds.top+bout, bounds.left+bout+lineWidth, bounds.top+bout+lineWidth);
                            canvas.drawLine(ovalRect.centerX()-offset, ovalRect.centerY()+offset, bounds.right-offset,bounds.bottom+offset, outlinePaint);
                            canvas.drawLine(ovalRect.centerX()+offset, ovalRect.centerY()-offset, bounds.right+offset,bounds.bottom-offset, outlinePaint);
                            canvas.drawArc(ovalRect, 135, 180, false, outlinePaint);

                        } else if (lettre.isWordFullyOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.right-bout-lineWidth, bounds.bottom-bout-lineWidth, bounds.right-bout, bounds.bottom-bout);
                            canvas.drawLine(bounds.left-offset, bounds.top+offset, ovalRect.centerX()-offset, ovalRect.centerY()+offset, outlinePaint);
                            canvas.drawLine(bounds.left+offset, bounds.top-offset, ovalRect.centerX()+offset, ovalRect.centerY()-offset, outlinePaint);
                            canvas.drawArc(ovalRect, 315, 180, false, outlinePaint);
                        }
                        else {
                            canvas.drawLine(bounds.left-offset, bounds.top+offset, bounds.right-offset, bounds.bottom+offset, outlinePaint);
                            canvas.drawLine(bounds.left+offset, bounds.top-offset, bounds.right+offset, bounds.bottom-offset, outlinePaint);
                        }

                    }

                } else if(direction==GrilleLettres.DirectionDrag.DIAG_DROITE_HAUT || direction==GrilleLettres.DirectionDrag.DIAG_GAUCHE_BAS ){
                    // demi-largeur du trait projetée sur les axes (2 * racine de 2)
                    float offset = lineWidth / 2.8284F;
                    float bout = lineWidth/6;
                    if(direction==GrilleLettres.DirectionDrag.DIAG_DROITE_HAUT){
                        if (lettre.isWordOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.right-bout-lineWidth, bounds.top+bout, bounds.right-bout, bounds.top+bout+lineWidth);
                            // For this anti-diagonal the sideways shift is minus offset on both
                            // axes for one edge and plus offset on both for the other.
                            canvas.drawLine(ovalRect.centerX()-offset, ovalRect.centerY()-offset, bounds.left-offset, bounds.bottom-offset, outlinePaint);
                            canvas.drawLine(ovalRect.centerX()+offset, ovalRect.centerY()+offset, bounds.left+offset, bounds.bottom+offset, outlinePaint);
                            canvas.drawArc(ovalRect, 225, 180, false, outlinePaint);

                        }
                        else if(lettre.isWordFullyOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.left+bout, bounds.bottom-bout-lineWidth, bounds.left+bout+lineWidth, bounds.bottom-bout);
                            canvas.drawLine(bounds.right-offset, bounds.top-offset, ovalRect.centerX()-offset, ovalRect.centerY()-offset, outlinePaint);
                            canvas.drawLine(bounds.right+offset, bounds.top+offset, ovalRect.centerX()+offset, ovalRect.centerY()+offset, outlinePaint);
                            // The outline of the cap half facing down and left.
                            canvas.drawArc(ovalRect, 45, 180, false, outlinePaint);
                        }
                        else {
                            // With no cap, the two edges of the anti-diagonal band are drawn from
                            // corner to corner, shifted by offset.
                            canvas.drawLine(bounds.right - offset, bounds.top - offset, bounds.left - offset, bounds.bottom - offset, outlinePaint);
                            canvas.drawLine(bounds.right + offset, bounds.top + offset, bounds.left + offset, bounds.bottom + offset, outlinePaint);
                        }

                    }
                    else if(direction==GrilleLettres.DirectionDrag.DIAG_GAUCHE_BAS)
                    {
                        // The same shapes as DIAG_DROITE_HAUT, with the two flags tested in the
                        // opposite order.
                        if (lettre.isWordFullyOnGrid(i )){
                            RectF ovalRect = new RectF(bounds.right-bout-lineWidth, bounds.top+bout, bounds.right-bout, bounds.top+bout+lineWidth);
                            canvas.drawLine(ovalRect.centerX()-offset, ovalRect.centerY()-offset, bounds.left-offset, bounds.bottom-offset, outlinePaint);
                            canvas.drawLine(ovalRect.centerX()+offset, ovalRect.centerY()+offset, bounds.left+offset, bounds.bottom+offset, outlinePaint);
                            canvas.drawArc(ovalRect, 225, 180, false, outlinePaint);
                        }
                        else if(lettre.isWordOnGrid(i)){
                            RectF ovalRect = new RectF(bounds.left+bout, bounds.bottom-bout-lineWidth, bounds.left+bout+lineWidth, bounds.bottom-bout);
                            canvas.drawLine(bounds.right-offset, bounds.top-offset, ovalRect.centerX()-offset, ovalRect.centerY()-offset, outlinePaint);
                            canvas.drawLine(bounds.right+offset, bounds.top+offset, ovalRect.centerX()+offset, ovalRect.centerY()+offset, outlinePaint);
                            canvas.drawArc(ovalRect, 45, 180, false, outlinePaint);
                        }
                        else {
                            canvas.drawLine(bounds.right - offset, bounds.top - offset, bounds.left - offset, bounds.bottom - offset, outlinePaint);
                            canvas.drawLine(bounds.right + offset, bounds.top + offset, bounds.left + offset, bounds.bottom + offset, outlinePaint);
                        }

                    }

                }

            }

        } else {
            // A cell in no particular state shows only the grey frame and its black letter.
            outlinePaint.setColor(Color.TRANSPARENT);
            outlinePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(bounds, outlinePaint);
            setTextColor(Color.BLACK);
            super.onDraw(canvas);
        }


    }

    /**
     * Runs before the first draw once the view is laid out, and again on every resize. Both widths
     * scale with the width only, not the height.
     */
    @Override protected void onSizeChanged(int w, int h, int old_w, int old_h) {
        super.onSizeChanged(w, h, old_w, old_h);
        // A new rectangle is created rather than the old one being updated.
        bounds=new RectF(0,0,w,h);
        // The product and the division are done in int before the float assignment, so the value
        // is truncated. A width of 99 gives 6435 / 100 = 64, not 64.35.
        strokeWidth = w*65/100; // largeur du trait horizontal et vertical
        lineWidth = strokeWidth; // largeur du trait en diagonale
    }

    /**
     * Returns true to keep receiving the gesture's events. ACTION_UP of a click returns false, and
     * actions without a case also return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        GrilleLettres grille;
        int m=0;
        // While the solution is shown, every event is refused with no state change. Refusing
        // ACTION_DOWN means this view gets none of the rest of that gesture.
        if (DorvoVanFragment.solutionActive) return false;
        boolean ret=true;
        int pointerId; // We need a single pointer id to help us handle multi-touch events
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // Stored in a static field so the 75 ms test on ACTION_MOVE can measure from this
                // press.
                lastDownTime = event.getEventTime();
                pointerId = event.getPointerId(event.getActionIndex());
                downX = event.getX();
                downY = event.getY();
                // Shifting happens on every press, on any cell, so on release the pair is this
                // press and the one before it.
                previousLettre = currentLettre;
                currentLettre = lettre;
                // estActive is computed from the selection state before the toggle below changes
                // it.
                GrilleLettres.estActive=!currentLettre.getEtatEstSelectionnee();
                // lettreDebut and lettreFin are shifted the same way as previousLettre and
                // currentLettre.
                GrilleLettres.lettreDebut=GrilleLettres.lettreFin;
                GrilleLettres.lettreFin=lettre;
                // Only a press whose pointer id is 0 is treated as a click and toggles the
                // selection at once.
                if (pointerId == 0) {
                    clickPending=true;
                    // Premier pointeur appuyé, on prépare un éventuel dragStartTask !
                    touchMode = ModeToucher.CLICK_MODE;
                    // The selection is toggled at press time, so ACTION_UP reads the already
                    // toggled state. For example, pressing an unselected cell and lifting without
                    // moving takes the second branch on release, which clears the zone only if
                    // previousLettre is also selected.
                    if (currentLettre.getEtatEstSelectionnee()) lettre.setEtatEstSelectionnee(false);
                    else lettre.setEtatEstSelectionnee(true);
                } else {
                    // Pointeurs supplémentaires, on annule tout éventuel dragStartTask.
                    clickPending=false;
                    // A press with any other pointer id moves to SCALE_MODE, so the release will
                    // not change the selection.
                    touchMode = ModeToucher.SCALE_MODE;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                lastEventTime = event.getEventTime();
                float x = event.getX();
                float y = event.getY();
                // The test uses OR, so a move counts as small if either axis stays within the
                // slop. With a slop of 24, a move of 40 on x and 5 on y still counts as small.
                if (clickPending && (Math.abs(downX - x) < touchSlop || Math.abs(downY - y) < touchSlop)) {
                    // Petit déplacement : passé 75 ms, on lance le dragStartTask dans le sens du geste
                    if (lastEventTime - lastDownTime > 75) {
                        if (touchMode == ModeToucher.CLICK_MODE)
                        {
                            // A move of exactly zero on x gives GAUCHE.
                            if(x>downX) swipeDirection= GrilleLettres.DirectionDrag.DROITE;
                            else swipeDirection= GrilleLettres.DirectionDrag.GAUCHE;
                            // postAtFrontOfQueue runs dragStartTask before any other message
                            // already queued on this handler. The direction is only left or right,
                            // decided by x alone.
                            handler.postAtFrontOfQueue(dragStartTask);
                        }
                        // Cleared even outside CLICK_MODE, so dragStartTask is posted at most once
                        // per press.
                        clickPending = false;
                    }
                } else if(touchMode == ModeToucher.CLICK_MODE) {
                    // A move in CLICK_MODE that fails the small-move test, or comes after the drag
                    // task was posted, clears every selected letter in the grid, including the one
                    // toggled at press.
                    Lettre[] lettresSelectionnees = lettre.getGrille().getLettresSelectionnees();
                    for (m = 0; m < lettresSelectionnees.length; m++) {
                        lettresSelectionnees[m].setEtatEstSelectionnee(false);
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second pointer switches to SCALE_MODE and stops any pending drag start, so the
                // release will not change the selection.
                touchMode = ModeToucher.SCALE_MODE;
                clickPending = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one pointer of several still leaves the gesture in SCALE_MODE.
                touchMode = ModeToucher.SCALE_MODE;
                clickPending = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled click undoes the selection by clearing every selected letter in the
                // grid.
                if (touchMode == ModeToucher.CLICK_MODE) {
                    Lettre[] lettresSelectionnees = lettre.getGrille().getLettresSelectionnees();
                    for (m = 0; m < lettresSelectionnees.length; m++) {
                        lettresSelectionnees[m].setEtatEstSelectionnee(false);
                    }
                }
                touchMode = ModeToucher.SANS_MODE;
                clickPending = false;
                break;

            case MotionEvent.ACTION_UP:
                // While zoomEnCours is set, the press only resets the mode, and ret stays true.
                if(GrilleLettres.zoomEnCours){
                    touchMode=ModeToucher.SANS_MODE;
                    break;
                }
                // Multi-touch gestures end with no selection change and keep returning true.
                if(touchMode==ModeToucher.SCALE_MODE || touchMode == ModeToucher.SCROLL_MODE) {
                    ret = true;
                }
                else
                {
                    // A single-pointer release compares this press with the previous one and
                    // returns false.
                    ret = false;
                    grille = lettre.getGrille();
                    if (!lettre.getEtatEstSelectionnee()) { // c'était un click et on a cliqué sur une lettre non sélectionnée, on sélectionne la zone
                        // Both letters must be unselected when released for the zone between them
                        // to be selected.
                        if (previousLettre != null && currentLettre != null && !previousLettre.getEtatEstSelectionnee() && !currentLettre.getEtatEstSelectionnee())
                        {
                            // lettre non sélectionnée cliquée, on sélectionne la zone
                            grille.selectionnerZone(previousLettre, currentLettre, false);
                        }
                    }
                    else { // c'était un click et on a cliqué sur une lettre sélectionnée
                        // Both letters must be selected when released for the zone between them to
                        // be cleared.
                        if (previousLettre != null && currentLettre != null && previousLettre.getEtatEstSelectionnee() && currentLettre.getEtatEstSelectionnee())
                        {
                            // lettre sélectionnée cliquée, on enlève la sélection de la zone
                            grille.selectionnerZone(previousLettre, currentLettre, true);
                        }
                    }
                }
                // Resetting the mode here means the next press starts from a clean state, whatever
                // this gesture did.
                touchMode = ModeToucher.SANS_MODE;
                break;

            default:
                // Any action without a case, such as a hover event, is reported as not handled.
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Binds the cell's data. It does not request a redraw, so the new state shows on the next
     * draw.
     */
    public void setDonnées(Lettre lettre){
        this.lettre = lettre;
    }

}
