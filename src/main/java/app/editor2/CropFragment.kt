/*
 * Lets the user trace a freehand outline with a finger over an image loaded from original.png,
 * drawing the stroke onto a view-sized bitmap shown in cropImageView. Touch points collect in
 * cropModelArrayList, and the outline's bounding box is kept in minX, maxX, minY and maxY.
 * CropLayoutListener kind 0 must run first: it records the view size and calls setupCanvas,
 * because onTouch draws on the lateinit canvas. CropButtonListener later reads path, the bounds
 * and both bitmaps to build the sticker. The host activity must implement CropCallback.
 */
package app.editor2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.callbacks3.ResultCallback
import androidx.core.content.ContextCompat
import app.dialogs.LoadingDialog
import app.utils.BitmapSaver
import app.ui2.AlertDialogBuilder
import com.zennevik.minovan.R

class CropFragment : Fragment(), View.OnTouchListener {
    /**
     * Set in onAttach and cleared in onDetach, so callers reach it through safe calls.
     */
    var listener: CropCallback? = null
    lateinit var cropImageView: ImageView
    lateinit var doneButton: Button
    lateinit var cancelButton: Button

    /**
     * Stays null until the first ACTION_DOWN; the done button reads null as nothing drawn.
     */
    var path: Path? = null
    /**
     * bmp holds the unscaled source image, while alteredBitmap is the view-sized surface that
     * canvas draws on and that the done button replaces with the crop.
     */
    lateinit var bmp: Bitmap
    lateinit var alteredBitmap: Bitmap
    lateinit var canvas: Canvas
    lateinit var paint: Paint
    /**
     * downx and downy follow the last drawn point, while startX and startY stay fixed at the
     * gesture's first point.
     */
    var downx = 0f
    var downy = 0f
    var startX = 0f
    var startY = 0f
    var currentX = 0f
    var currentY = 0f

    var touchStartTime: Long = 0
    val tapThreshold = 100       // a touch released sooner than this (in ms) counts as a tap and resets the outline

    var viewWidth = 0
    var viewHeight = 0

    lateinit var dialog: LoadingDialog

    /**
     * Holds the points of the current stroke in order, excluding the down point; every new
     * ACTION_DOWN clears it.
     */
    lateinit var cropModelArrayList: ArrayList<CropModel>

    /*FOR FILL*/
    var minX = 0f
    /**
     * Together with minX, these hold the outline's bounds in view pixels, seeded at the down point
     * and widened on release.
     */
    var maxX = 0f
    var minY = 0f
    var maxY = 0f
    lateinit var cpaint: Paint
    lateinit var temporary_bitmap: Bitmap

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement CropCallback throws, so the fragment
        // cannot run without a host callback.
        if (context is CropCallback) listener = context
        else throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_crop, container, false)
        cropImageView = view.findViewById(R.id.cropImageView)
        doneButton = view.findViewById(R.id.done_button)
        cancelButton = view.findViewById(R.id.cancel_button)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        dialog = LoadingDialog(requireContext(), "Please wait...")
        cropModelArrayList = ArrayList()
        // The view has no size until layout, so canvas setup is deferred to the layout listener.
        cropImageView.viewTreeObserver.addOnGlobalLayoutListener(CropLayoutListener(this, 0))
        cropImageView.setOnTouchListener(this)

        AlertDialogBuilder(requireContext())
            .setTitle("Help")
            .setMessage("Draw an outline with your finger around area you want to use as a Sticker")
            .setButton("Done", ResultCallback(14), 1)
            .show()

        doneButton.setOnClickListener(CropButtonListener(this, 0))
        cancelButton.setOnClickListener(CropButtonListener(this, 1))
    }

    /**
     * Needs viewWidth and viewHeight above zero, or Bitmap.createBitmap throws; the !! throws if
     * original.png cannot be loaded.
     */
    fun setupCanvas() {
        bmp =
            BitmapSaver.loadBitmap(requireContext(), "original.png")!!
        alteredBitmap = Bitmap.createBitmap(viewWidth, viewHeight, bmp.config!!)
        canvas = Canvas(alteredBitmap)
        paint = Paint()
        paint.color = Color.BLACK
        paint.strokeWidth = 2f
        paint.style = Paint.Style.STROKE
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downx = event.x
                downy = event.y
                cropModelArrayList.clear()
                path = Path()
                path!!.moveTo(downx, downy)
                startX = downx
                startY = downy
                //Fill
                minX = downx
                minY = downy
                maxX = downx
                maxY = downy
                // Records the press time so that ACTION_UP can tell a tap from a drag.
                touchStartTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                currentX = event.x
                currentY = event.y
                cropModelArrayList.add(CropModel(currentX, currentY))
                // Rebuilds the whole path from the start point on every move, so its cost grows
                // with the number of points.
                path = android.graphics.Path().apply { moveTo(startX, startY) }
                for (cropModel in cropModelArrayList) path!!.lineTo(cropModel.x, cropModel.y)
                // The canvas draws into alteredBitmap, the bitmap shown by the ImageView, and
                // invalidate makes the new stroke visible.
                canvas.drawPath(path!!, paint)
                cropImageView.invalidate()
                downx = currentX
                downy = currentY
            }
            MotionEvent.ACTION_UP -> {
                // A release under 100 ms wipes the outline and redraws the image fitted to the
                // view, for example a 2000x3000 image in a 1080x1500 view: height 1080*3000/2000 =
                // 1620 exceeds 1500, so width becomes 1000 and height 1500, with offsets 40 and 0.
                if (System.currentTimeMillis() - touchStartTime < tapThreshold) {
                    cropModelArrayList.clear()
                    setupCanvas()
                    // These locals shadow the fields, which are reached as this.viewWidth and
                    // this.viewHeight.
                    var viewWidth = viewWidth
                    var viewHeight = viewWidth * bmp.height / bmp.width
                    if (viewHeight > this.viewHeight) {
                        viewWidth = viewWidth * this.viewHeight / viewHeight
                        viewHeight = this.viewHeight
                    }
                    val leftOffset = (this.viewWidth - viewWidth) shr 1
                    val topOffset = (this.viewHeight - viewHeight) shr 1
                    val resizeBitmap =
                        Bitmap.createScaledBitmap(bmp, viewWidth, viewHeight, false)
                    canvas.drawBitmap(
                        resizeBitmap,
                        leftOffset.toFloat(),
                        topOffset.toFloat(),
                        null
                    )
                    cropImageView.setImageBitmap(alteredBitmap)
                } else {
                    // A release with no move points leaves nothing to close, so the gesture ends
                    // here.
                    if (cropModelArrayList.isEmpty()) return true
                    currentX = event.x
                    currentY = event.y

                    // Draws the last segment from the final move point to the release point.
                    canvas.drawLine(downx, downy, currentX, currentY, paint)
                    path!!.lineTo(currentX, currentY)
                    cropImageView.invalidate()

                    path!!.close()
                    // With inverse winding, filling the path covers everything outside the
                    // outline, both for the tint below and for the CLEAR in CropButtonListener.
                    path!!.fillType = Path.FillType.INVERSE_WINDING

                    //Fill
                    for ((x, y) in cropModelArrayList) {
                        if (x < minX) minX = x
                        if (y < minY) minY = y
                        if (x > maxX) maxX = x
                        if (y > maxY && y < viewHeight) maxY = y
                    }

                    // This assigns the same bitmap object and makes no copy.
                    temporary_bitmap = alteredBitmap

                    cpaint = Paint()
                    cpaint.isAntiAlias = true

                    cpaint.color = ContextCompat.getColor(requireContext(), R.color.blue_btn_dark)
                    // An alpha of 100 out of 255 gives a translucent blue tint over the area
                    // outside the outline.
                    cpaint.setAlpha(100)
                    canvas.drawPath(path!!, cpaint)
                    canvas.drawBitmap(temporary_bitmap, 0f, 0f, cpaint)
                }
            }
        }
        // Returning true consumes every event so that the view keeps receiving the rest of the
        // gesture.
        return true
    }
}
